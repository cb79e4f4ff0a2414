/*
 * Groups the users, teams and apps of branch restrictions as nested contexts under the prefix.
 */
package io.melvonix.github.workflow.entity

class BranchRestrictions(prefix: String) : Context(prefix) {
    val users = obj("users") { User(it) }
    val teams = obj("teams") { Team(it) }
    val apps = obj("apps") { GitHubApp(it) }
}
