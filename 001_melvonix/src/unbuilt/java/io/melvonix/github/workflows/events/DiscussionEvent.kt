/*
 * Models a discussion event on a prefixed Context, where repository and sender fulfil GitHubEvent
 * and the other fields are read by key.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Discussion
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class DiscussionEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository") { Repository(it) }
    override val sender = obj("sender") { User(it) }
    val action = string("action")
    val discussion = obj("discussion") { Discussion(it) }
    /**
     * Read through string, so no entity wraps it.
     */
    val changes = string("changes")
}
