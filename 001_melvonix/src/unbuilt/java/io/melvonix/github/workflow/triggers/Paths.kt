/*
 * Models a trigger's path filter as either an include list or an ignore list of globs, and writes
 * whichever it is into a trigger's block.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.common.Base
import io.melvonix.github.util.putIfPopulated

sealed class Paths private constructor(val globs: List<String>) : Base() {

  class Only(vararg globs: String) : Paths(globs.toList())

  class Ignore(vararg globs: String) : Paths(globs.toList())

  companion object {

    /**
     * Java-facing factories that pass the varargs on to the nested constructors.
     */
    @JvmStatic
    fun Only(vararg globs: String): Only = Paths.Only(globs = globs)

    @JvmStatic
    fun Ignore(vararg globs: String): Ignore = Paths.Ignore(globs = globs)

    /**
     * Matches every path, in any directory, with the single glob "**".
     */
    @JvmField
    val All = Only("**")
  }
}

internal fun MutableMap<String, Any>.putIfPopulated(paths: Paths) {
  // Only is written under "paths" and Ignore under "paths-ignore", so one Paths value yields just
  // one of the two keys.
  when (paths) {
    is Paths.Only -> putIfPopulated("paths", paths.globs)
    is Paths.Ignore -> putIfPopulated("paths-ignore", paths.globs)
  }
}
