/*
 * Models a gollum event on a prefixed Context with repository, sender and pages.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class GollumEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository") { Repository(it) }
    override val sender = obj("sender") { User(it) }
    /**
     * Pages comes through string, not obj.
     */
    val pages = string("pages")
}
