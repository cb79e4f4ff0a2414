/*
 * Exposes the fields of a branch protection rule under a prefix given by the caller. Scalar fields
 * are typed as number, string or boolean. The status-check, review and restriction settings are
 * nested contexts built by their own constructors.
 */
package io.melvonix.github.workflow.entity

class BranchProtectionRule(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")

    // The name of the branch protection rule.
    val name = string("name")

    // The branch protection rule pattern.
    val pattern = string("pattern")

    val required_status_checks = obj("required_status_checks", ::RequiredStatusChecks)
    val enforce_admins = boolean("enforce_admins")
    val required_pull_request_reviews = obj("required_pull_request_reviews", ::RequiredPullRequestReviews)
    val restrictions = obj("restrictions", ::BranchRestrictions)

    val required_linear_history = boolean("required_linear_history")
    val allow_force_pushes = boolean("allow_force_pushes")
    val allow_deletions = boolean("allow_deletions")
}
