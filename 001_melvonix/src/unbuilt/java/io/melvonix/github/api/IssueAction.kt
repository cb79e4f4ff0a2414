/*
 * Lists the actions an issue can undergo, each paired with its lowercase platform text.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

/**
 * Each constant fills PlatformEnum's platformValue through the constructor.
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
    Deleted("deleted");
}
