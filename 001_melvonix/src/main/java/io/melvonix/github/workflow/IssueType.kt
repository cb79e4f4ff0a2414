/*
 * Enumerates the activity types of an issue, each paired with the lowercase string it exposes as
 * PlatformEnum's platformValue.
 */
package io.melvonix.github.workflow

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
  Demilestoned("demilestoned"),
  ;
}
