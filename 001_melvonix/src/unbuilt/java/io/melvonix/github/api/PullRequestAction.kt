/*
 * Lists the pull request actions, each constant paired with its lowercase, underscore-separated
 * platform string through the platformValue property that PlatformEnum requires.
 */
package io.melvonix.github.api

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
     * The constant name lacks the past-tense form the others use, but its platform string is still
     * exactly "synchronize".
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
