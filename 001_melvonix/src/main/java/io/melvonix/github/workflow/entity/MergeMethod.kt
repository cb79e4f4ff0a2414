package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

/**
 * Merge methods of a merge group.
 */
enum class MergeMethod(override val platformValue: String) : PlatformEnum {
    /**
     * platformValue strings must match GitHub's merge method names exactly.
     */
    Merge("merge"),
    Squash("squash"),
    Rebase("rebase"),
}
