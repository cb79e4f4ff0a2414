/*
 * Models a branch filter for triggers as a sealed pair: Only lists the globs to match and Ignore
 * lists the globs to exclude. Vararg globs are copied into a list when a filter is built. The
 * companion holds shared presets and static factories, and the extension at the end writes the
 * globs under "branches" or "branches-ignore", depending on the subclass.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.util.Base
import io.melvonix.util.putIfPopulatedAny

sealed class Branches(
    val globs: List<String>,
) : Base() {
    class Only(
        vararg globs: String
    ) : Branches(globs.toList())

    class Ignore(
        vararg globs: String
    ) : Branches(globs.toList())

    companion object {
        /**
         * Each preset is one shared instance, and the List it holds is read-only.
         */
        @JvmField
        val Main = Only("main")

        @JvmField
        val Master = Only("master")

        /**
         * The "**" glob matches any branch name, including names with a slash.
         */
        @JvmField
        val All = Only("**")

        /**
         * Gives Java callers Branches.Only(...); the spread passes the array on to the subclass
         * constructor.
         */
        @JvmStatic
        fun Only(vararg globs: String) = Branches.Only(*globs)

        @JvmStatic
        fun Ignore(vararg globs: String) = Branches.Ignore(*globs)
    }
}

fun MutableMap<String, in Any>.putIfPopulated(branches: Branches) {
    // Branches is sealed, so these two branches cover every subclass; a new subclass would need
    // its own branch here.
    when (branches) {
        is Branches.Only -> {
            putIfPopulatedAny("branches", branches.globs)
        }
        is Branches.Ignore -> {
            putIfPopulatedAny("branches-ignore", branches.globs)
        }
    }
}
