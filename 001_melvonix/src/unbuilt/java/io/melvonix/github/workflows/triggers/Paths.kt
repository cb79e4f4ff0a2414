/*
 * Path filters for workflow triggers. Only and Ignore copy their vararg globs into a list, and
 * putIfPopulated writes that list under paths or paths-ignore depending on the subclass.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.util.Base
import io.melvonix.util.putIfPopulatedAny

sealed class Paths private constructor(val globs: List<String>) : Base() {
    class Only(vararg globs: String) : Paths(globs.toList())
    class Ignore(vararg globs: String) : Paths(globs.toList())

    companion object {
        /**
         * Matches every path, in any directory, with a single "**" glob.
         */
        @JvmField
        val All = Only("**")

        @JvmStatic
        fun Only(vararg globs: String) = Paths.Only(*globs)

        @JvmStatic
        fun Ignore(vararg globs: String) = Paths.Ignore(*globs)
    }
}

fun MutableMap<String, in Any>.putIfPopulated(paths: Paths) {
    // The when needs no else branch because Paths is sealed, so adding a subclass forces a new
    // branch here.
    when (paths) {
        is Paths.Only -> putIfPopulatedAny("paths", paths.globs)
        is Paths.Ignore -> putIfPopulatedAny("paths-ignore", paths.globs)
    }
}
