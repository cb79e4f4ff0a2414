package io.melvonix.github.workflows.triggers

import io.melvonix.util.Base

sealed class Branches(
    val globs: List<String>,
) : Base() {
    /**
     * Only renders under "branches" and Ignore under "branches-ignore".
     */
    class Only(
        vararg globs: String
    ) : Branches(globs.toList())

    class Ignore(
        vararg globs: String
    ) : Branches(globs.toList())

    companion object {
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
         * These let Java callers pass globs as varargs without using the nested constructors.
         */
        @JvmStatic
        fun Only(vararg globs: String) = Branches.Only(*globs)

        @JvmStatic
        fun Ignore(vararg globs: String) = Branches.Ignore(*globs)
    }
}
