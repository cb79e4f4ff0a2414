package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * Each platformValue is the lowercase action name used in the workflow trigger.
 */
enum class DiscussionCommentType(override val platformValue: String) : TfEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
