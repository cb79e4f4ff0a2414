/*
 * Lists three merge methods, each tied to its lowercase platformValue string.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class MergeMethod(override val platformValue: String) : PlatformEnum {
    Merge("merge"),
    Squash("squash"),
    Rebase("rebase"),
}
