/*
 * Models a branch protection rule as a Context whose properties are each declared once from a
 * field key through inherited helpers.
 */
package io.melvonix.github.workflows.context.entity

class BranchProtectionRule(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val name = string("name")
    val pattern = string("pattern")
    /**
     * Nested objects pass a constructor reference so that obj can build the child context itself.
     */
    val required_status_checks = obj("required_status_checks", ::RequiredStatusChecks)
    val enforce_admins = boolean_("enforce_admins")
    val required_pull_request_reviews = obj("required_pull_request_reviews", ::RequiredPullRequestReviews)
    val restrictions = obj("restrictions", ::BranchRestrictions)
    val required_linear_history = boolean_("required_linear_history")
    val allow_force_pushes = boolean_("allow_force_pushes")
    val allow_deletions = boolean_("allow_deletions")
}
