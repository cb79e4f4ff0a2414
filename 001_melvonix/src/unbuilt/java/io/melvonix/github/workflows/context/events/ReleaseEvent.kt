/*
 * Models the context of a release event: an enum-typed action plus the nested release object, next
 * to the repository and sender shared by every event class here.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Release
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

class ReleaseEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val action = enum_("action")
    val release = obj("release") { Release(it) }
}
