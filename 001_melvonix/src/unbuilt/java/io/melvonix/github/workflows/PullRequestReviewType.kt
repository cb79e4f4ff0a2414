/*
 * Pull request review activity types, each holding the lowercase platform string.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

/** Events: pull_request_review. */
enum class PullRequestReviewType(override val platformValue: String) : PlatformEnum {
    Submitted("submitted"),
    Edited("edited"),
    Dismissed("dismissed"),
}
