package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * platformValue is the lowercase action name for issue comment triggers.
 */
enum class IssueCommentType(override val platformValue: String) : TfEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
