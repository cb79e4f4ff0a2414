/*
 * Describes a branch protection rule matched by a pattern. The three nested requirement groups are
 * optional and default to null. Every boolean flag has no default, so it must always be given.
 */
package io.melvonix.github.api

data class BranchProtectionRule(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val name: String,
    @JvmField val pattern: String,
    @JvmField val required_status_checks: RequiredStatusChecks? = null,
    @JvmField val enforce_admins: Boolean,
    @JvmField val required_pull_request_reviews: RequiredPullRequestReviews? = null,
    @JvmField val restrictions: BranchRestrictions? = null,
    @JvmField val required_linear_history: Boolean,
    @JvmField val allow_force_pushes: Boolean,
    @JvmField val allow_deletions: Boolean
)
