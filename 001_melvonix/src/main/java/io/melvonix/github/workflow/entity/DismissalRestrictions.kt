/*
 * Declares users and teams, each built through obj from a constructor reference.
 */
package io.melvonix.github.workflow.entity

class DismissalRestrictions(prefix: String) : Context(prefix) {
    val users = obj("users", ::User)
    val teams = obj("teams", ::Team)
}
