/*
 * Lists the values a pull request event's action can take, each constant pairing a Kotlin name
 * with the exact lowercase, underscore-separated text it exposes as platformValue for
 * PlatformEnum.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class PullRequestAction(override val platformValue: String) : PlatformEnum {
    Opened("opened"),
    Edited("edited"),
    Closed("closed"),
    Assigned("assigned"),
    Unassigned("unassigned"),
    ReviewRequested("review_requested"),
    ReviewRequestRemoved("review_request_removed"),
    Labeled("labeled"),
    Unlabeled("unlabeled"),
    /**
     * Synchronize keeps the bare verb "synchronize", not a past tense like its neighbours.
     */
    Synchronize("synchronize"),
    ReadyForReview("ready_for_review"),
    Locked("locked"),
    Unlocked("unlocked"),
    Milestoned("milestoned"),
    Demilestoned("demilestoned"),
    ConvertedToDraft("converted_to_draft"),
    AutoMergeEnabled("auto_merge_enabled"),
    AutoMergeDisabled("auto_merge_disabled"),
    Reopened("reopened")
}
