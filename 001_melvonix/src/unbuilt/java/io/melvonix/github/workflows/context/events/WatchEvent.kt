package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * This context can only be used with the `watch` webhook event.
 */
class WatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * Typed with `enum` rather than `string`, unlike the `action` field of the dispatch event.
     */
    val action = enum("action")
}
