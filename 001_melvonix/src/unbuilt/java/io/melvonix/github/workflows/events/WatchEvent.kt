/*
 * Describes the watch event: the two GitHubEvent members plus an action field.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class WatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * Read through enum, where the dispatch event reads action through string.
     */
    val action = enum("action")
}
