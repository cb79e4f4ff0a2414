/*
 * Groups the users, teams and apps that a branch restriction lists.
 */
package io.melvonix.github.workflows.context.entity

class BranchRestrictions(prefix: String) : Context(prefix) {
    val users = obj("users", ::User)
    val teams = obj("teams", ::Team)
    val apps = obj("apps", ::GitHubApp)
}
