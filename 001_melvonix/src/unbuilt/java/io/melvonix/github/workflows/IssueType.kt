/*
 * Enumerates issue activity types, from Opened to Demilestoned, each carrying the lowercase string
 * used as its platform value, such as milestoned for Milestoned.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class IssueType(override val platformValue: String) : PlatformEnum {
    Opened("opened"),
    Edited("edited"),
    Deleted("deleted"),
    Transferred("transferred"),
    Pinned("pinned"),
    Unpinned("unpinned"),
    Closed("closed"),
    Reopened("reopened"),
    Assigned("assigned"),
    Unassigned("unassigned"),
    Labeled("labeled"),
    Unlabeled("unlabeled"),
    Locked("locked"),
    Unlocked("unlocked"),
    Milestoned("milestoned"),
    Demilestoned("demilestoned")
}
