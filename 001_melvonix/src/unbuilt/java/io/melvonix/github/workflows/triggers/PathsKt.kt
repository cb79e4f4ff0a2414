@file:JvmName("PathsKt")

package io.melvonix.github.workflows.triggers

import io.melvonix.util.putIfPopulatedAny

/**
 * Only writes to "paths" and Ignore writes to "paths-ignore". An empty glob list writes no key.
 */
fun MutableMap<String, in Any>.putIfPopulated(paths: Paths) {
    when (paths) {
        is Paths.Only -> putIfPopulatedAny("paths", paths.globs)
        is Paths.Ignore -> putIfPopulatedAny("paths-ignore", paths.globs)
    }
}
