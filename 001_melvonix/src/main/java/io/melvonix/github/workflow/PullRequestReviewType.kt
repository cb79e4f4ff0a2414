/*
 * Activity kinds for a pull request review, each with its rendered string.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class PullRequestReviewType(override val platformValue: String): PlatformEnum {
    Submitted("submitted"),
    Edited("edited"),
    Dismissed("dismissed"),
}
