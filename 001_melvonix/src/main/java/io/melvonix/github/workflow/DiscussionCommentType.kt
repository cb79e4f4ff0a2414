/*
 * Enumerates discussion comment activity types, each carrying its lowercase platform value.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class DiscussionCommentType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
