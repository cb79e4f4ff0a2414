/*
 * Holds review rules as Context fields: two flags, an approval count and a nested
 * DismissalRestrictions built through obj.
 */
package io.melvonix.github.workflow.entity

class RequiredPullRequestReviews(prefix: String) : Context(prefix) {
    val dismissal_restrictions = obj("dismissal_restrictions", ::DismissalRestrictions)
    val dismiss_stale_reviews = boolean("dismiss_stale_reviews")
    val require_code_owner_reviews = boolean("require_code_owner_reviews")
    val required_approving_review_count = number("required_approving_review_count")
}
