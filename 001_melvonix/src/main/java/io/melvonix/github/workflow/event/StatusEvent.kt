/*
 * Models a status event as a Context with the given prefix; besides the GitHubEvent repository and
 * sender, each field picks a Context helper matching its type.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Commit
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class StatusEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)

    override val sender = obj("sender", ::User)

    val id = number("id")

    val sha = string("sha")

    val name = string("name")

    val target_url = url("target_url")

    val context = string("context")

    val description = string("description")

    val state = string("state")

    val commit = obj("commit", ::Commit)

    /**
     * branches goes through string rather than obj, so it is typed as one text value.
     */
    val branches = string("branches")

    val created_at = timestamp("created_at")

    val updated_at = timestamp("updated_at")
}
