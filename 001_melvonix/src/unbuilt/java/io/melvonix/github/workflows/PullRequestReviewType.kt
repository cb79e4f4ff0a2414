package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/** Events: pull_request_review. */
enum class PullRequestReviewType(override val platformValue: String) : TfEnum {
    Submitted("submitted"),
    Edited("edited"),
    Dismissed("dismissed"),
}
