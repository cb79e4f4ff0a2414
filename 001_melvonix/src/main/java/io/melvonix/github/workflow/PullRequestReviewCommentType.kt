/*
 * Actions on a pull request review comment, with their rendered strings.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class PullRequestReviewCommentType(override val platformValue: String): PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
}
