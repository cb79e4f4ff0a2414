/*
 * Models an issue comment event on a prefixed Context with repository and sender, an action, the
 * issue and comment as entities, and changes.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Issue
import io.melvonix.github.workflows.entity.IssueComment
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class IssueCommentEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository") { Repository(it) }
    override val sender = obj("sender") { User(it) }
    val action = string("action")
    val issue = obj("issue") { Issue(it) }
    val comment = obj("comment") { IssueComment(it) }
    /**
     * Like action, this is read by string rather than obj.
     */
    val changes = string("changes")
}
