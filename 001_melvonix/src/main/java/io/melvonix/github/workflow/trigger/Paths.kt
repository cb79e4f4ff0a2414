package io.melvonix.github.workflow.trigger

import io.melvonix.util.Base

/**
 * The key picks between "paths" and "paths-ignore", so the same globs can either select or exclude
 * changed files.
 */
class Paths private constructor(val globs: List<String>, val key: String) : Base() {
    // True when these globs select paths rather than ignore them
    fun include() = key == "paths"

    companion object {
        @JvmField
        val All = Only("**")

        @JvmStatic
        fun Only(vararg globs: String) = Paths(globs.toList(), "paths")

        @JvmStatic
        fun Ignore(vararg globs: String) = Paths(globs.toList(), "paths-ignore")
    }
}
