/*
 * Declares the issue comment event payload under the given prefix, adding the action, the issue,
 * the comment and changes to the repository and sender GitHubEvent requires.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Issue
import io.melvonix.github.workflows.context.entity.IssueComment
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * Also triggered when a comment is added or edited on a pull request's conversation.
 */
class IssueCommentEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    val issue = obj("issue", ::Issue)
    val comment = obj("comment") { IssueComment(it) }
    /**
     * Declared through string like action, unlike the object-valued issue and comment fields
     * above.
     */
    val changes = string("changes")
}
