/*
 * Gives expression handles for a branch's required review settings: scalar flags and a count from
 * Context helpers, plus a nested DismissalRestrictions built by obj from its key.
 */
package io.melvonix.github.workflows.entity

import io.melvonix.github.workflows.BoolExp
import io.melvonix.github.workflows.NumExp

class RequiredPullRequestReviews(prefix: String): Context(prefix) {
    val dismissal_restrictions: DismissalRestrictions = obj("dismissal_restrictions", ::DismissalRestrictions)
    val dismiss_stale_reviews: BoolExp = boolean("dismiss_stale_reviews")
    val require_code_owner_reviews: BoolExp = boolean("require_code_owner_reviews")
    val required_approving_review_count: NumExp = number("required_approving_review_count")
}
