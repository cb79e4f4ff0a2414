/*
 * Nests a User view at prefix.users and a Team view at prefix.teams.
 */
package io.melvonix.github.workflows.entity

class DismissalRestrictions(
    prefix: String,
) : Context(prefix) {
    val users = obj("users") { User(it) }
    val teams = obj("teams") { Team(it) }
}
