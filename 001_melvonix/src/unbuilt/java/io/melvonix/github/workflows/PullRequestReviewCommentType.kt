package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/** Events: pull_request_review_comment. */
enum class PullRequestReviewCommentType(override val platformValue: String) : TfEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
}
