/*
 * Enumerates the activity types of a discussion event, each carrying its snake_case platform
 * value, so CategoryChanged maps to category_changed.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class DiscussionType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
    Transferred("transferred"),
    Pinned("pinned"),
    Unpinned("unpinned"),
    Labeled("labeled"),
    Unlabeled("unlabeled"),
    Locked("locked"),
    Unlocked("unlocked"),
    CategoryChanged("category_changed"),
    Answered("answered"),
    Unanswered("unanswered")
}
