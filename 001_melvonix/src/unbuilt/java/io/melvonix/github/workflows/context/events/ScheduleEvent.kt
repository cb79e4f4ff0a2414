package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * This context can only be used with the `schedule` webhook event.
 */
class ScheduleEvent(prefix: String) : Context(prefix), GitHubEvent {
    /**
     * Only repository and sender are modelled, as these are the fields the `GitHubEvent` interface
     * requires.
     */
    override val repository = obj("repository", ::Repository)
    /**
     * Overrides from `GitHubEvent`; the key strings must match the payload field names.
     */
    override val sender = obj("sender", ::User)
}
