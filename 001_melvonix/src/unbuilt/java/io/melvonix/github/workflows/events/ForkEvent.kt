/*
 * Models a fork event on a prefixed Context, adding one field to the repository and sender that
 * GitHubEvent requires.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class ForkEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository") { Repository(it) }
    override val sender = obj("sender") { User(it) }
    /**
     * Uses the same Repository wrapper as repository.
     */
    val forkee = obj("forkee") { Repository(it) }
}
