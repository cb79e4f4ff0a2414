/*
 * Models a discussion event payload under the given prefix: the repository and sender GitHubEvent
 * requires, plus the action, the discussion and changes, each declared by its key.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Discussion
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

class DiscussionEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    val discussion = obj("discussion") { Discussion(it) }
    val changes = string("changes")
}
