@file:JvmName("PathsKt")

package io.melvonix.github.workflow.triggers

import io.melvonix.github.util.putIfPopulated

/**
 * Only writes "paths" and Ignore writes "paths-ignore"; an empty glob list writes neither key.
 */
internal fun MutableMap<String, Any>.putIfPopulated(paths: Paths) {
  when (paths) {
    is Paths.Only -> putIfPopulated("paths", paths.globs)
    is Paths.Ignore -> putIfPopulated("paths-ignore", paths.globs)
  }
}
