/*
 * Models a gollum event as a Context under the given prefix; repository and sender fulfil
 * GitHubEvent.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class GollumEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * Read as a single string rather than a nested object.
     */
    val pages = string("pages")
}
