/*
 * Lists the activity types an issue event can carry, each constant pairing a Kotlin name with the
 * lowercase string the platform uses, exposed as PlatformEnum's platformValue.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

/**
 * Activity types of an issue.
 */
enum class IssueAction(override val platformValue: String) : PlatformEnum {
    Opened("opened"),
    Edited("edited"),
    Closed("closed"),
    Reopened("reopened"),
    Assigned("assigned"),
    Unassigned("unassigned"),
    Labeled("labeled"),
    Unlabeled("unlabeled"),
    Locked("locked"),
    Unlocked("unlocked"),
    Milestoned("milestoned"),
    Demilestoned("demilestoned"),
    Transferred("transferred"),
    Pinned("pinned"),
    Unpinned("unpinned"),
    Deleted("deleted"),
}
