/*
 * Carries only repository and sender, the properties overridden from GitHubEvent, each built by
 * Context's obj helper from an entity constructor.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class PublicEvent(prefix: String) : GitHubEvent, Context(prefix) {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
}
