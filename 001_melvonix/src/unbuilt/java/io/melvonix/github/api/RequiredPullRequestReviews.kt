/*
 * Required review settings; only dismissal_restrictions may be omitted, defaulting to null, while
 * the other three are mandatory.
 */
package io.melvonix.github.api

data class RequiredPullRequestReviews(
    @JvmField val dismissal_restrictions: DismissalRestrictions? = null,
    @JvmField val dismiss_stale_reviews: Boolean,
    @JvmField val require_code_owner_reviews: Boolean,
    @JvmField val required_approving_review_count: Int
)
