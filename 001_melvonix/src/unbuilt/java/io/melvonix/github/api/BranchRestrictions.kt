/*
 * Groups the users, teams and apps named by a branch restriction.
 */
package io.melvonix.github.api

data class BranchRestrictions(
    @JvmField val users: List<User>,
    @JvmField val teams: List<Team>,
    @JvmField val apps: List<GitHubApp>
)
