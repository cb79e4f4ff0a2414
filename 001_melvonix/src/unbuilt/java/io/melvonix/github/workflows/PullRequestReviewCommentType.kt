/*
 * Pull request review comment activity types, each holding the lowercase platform string.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

/** Events: pull_request_review_comment. */
enum class PullRequestReviewCommentType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
}
