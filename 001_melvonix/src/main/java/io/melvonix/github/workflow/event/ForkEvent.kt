/*
 * Models a fork event as a Context under the given prefix.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class ForkEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * A second Repository, read under its own key beside repository.
     */
    val forkee = obj("forkee", ::Repository)

}
