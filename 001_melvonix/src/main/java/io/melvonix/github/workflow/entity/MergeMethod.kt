package io.melvonix.github.workflow.entity

import io.melvonix.util.TfEnum

/**
 * Merge methods of a merge group.
 */
enum class MergeMethod(override val platformValue: String) : TfEnum {
    /**
     * platformValue strings must match GitHub's merge method names exactly.
     */
    Merge("merge"),
    Squash("squash"),
    Rebase("rebase"),
}
