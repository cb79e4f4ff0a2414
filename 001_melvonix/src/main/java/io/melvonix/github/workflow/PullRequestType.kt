/*
 * Activity types for pull requests, each paired with the exact string it renders as. Multiword
 * names render in snake case, so ReadyForReview becomes ready_for_review; the string cannot simply
 * be derived from the constant name.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class PullRequestType(override val platformValue: String): PlatformEnum {
    Assigned("assigned"),
    Unassigned("unassigned"),
    Labeled("labeled"),
    Unlabeled("unlabeled"),
    Opened("opened"),
    Edited("edited"),
    Closed("closed"),
    Reopened("reopened"),
    Synchronize("synchronize"),
    ConvertedToDraft("converted_to_draft"),
    Locked("locked"),
    Unlocked("unlocked"),
    Enqueued("enqueued"),
    Dequeued("dequeued"),
    Milestoned("milestoned"),
    Demilestoned("demilestoned"),
    ReadyForReview("ready_for_review"),
    ReviewRequested("review_requested"),
    ReviewRequestRemoved("review_request_removed"),
    AutoMergeEnabled("auto_merge_enabled"),
    AutoMergeDisabled("auto_merge_disabled"),
}
