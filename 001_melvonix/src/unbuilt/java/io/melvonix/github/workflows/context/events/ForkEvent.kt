/*
 * Declares the fork event payload under the given prefix; forkee uses the same Repository
 * constructor as repository but a different key, so the two are separate Repository values.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * Triggered when a repository is forked.
 */
class ForkEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    /**
     * The created repository
     */
    val forkee = obj("forkee", ::Repository)
}
