/*
 * Describes a pull request event as a Context under the given prefix; each property asks a Context
 * helper for one key, and obj also gets the constructor for the nested entity.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Label
import io.melvonix.github.workflows.entity.PullRequest
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class PullRequestEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val action = enum("action")
    val number = number("number")
    /**
     * This lambda passes its argument to PullRequest, as the constructor references on the other
     * obj calls do.
     */
    val pull_request = obj("pull_request") { PullRequest(it) }
    val assignee = obj("assignee", ::User)
    val reviewers = string("reviewers")
    val label = obj("label", ::Label)
    val changes = string("changes")
}
