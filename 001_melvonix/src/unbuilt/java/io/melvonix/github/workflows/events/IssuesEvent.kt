/*
 * Passes its prefix to Context and exposes fixed keys as typed properties through Context helpers;
 * repository and sender satisfy GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Issue
import io.melvonix.github.workflows.entity.Label
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class IssuesEvent(prefix: String) : GitHubEvent, Context(prefix) {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * Read with enum, whereas the sibling event classes read action with string.
     */
    val action = enum("action")
    val issue = obj("issue", ::Issue)
    val assignee = obj("assignee", ::User)
    val label = obj("label", ::Label)
    val changes = string("changes")
}
