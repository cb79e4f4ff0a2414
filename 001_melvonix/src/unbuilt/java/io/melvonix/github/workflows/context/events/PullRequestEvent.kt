/*
 * Models the context of a pull request event: the shared repository and sender, plus typed pull
 * request, assignee and label objects and a few scalar fields, each declared through Context
 * helpers keyed by payload name.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Label
import io.melvonix.github.workflows.context.entity.PullRequest
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

class PullRequestEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    /**
     * Read through enum_, whereas the review event reads its action as a plain string.
     */
    val action = enum_("action")
    val number = number("number")
    val pull_request = obj("pull_request") { PullRequest(it) }
    val assignee = obj("assignee", ::User)
    /**
     * reviewers and changes stay plain strings rather than typed entities.
     */
    val reviewers = string("reviewers")
    val label = obj("label", ::Label)
    val changes = string("changes")
}
