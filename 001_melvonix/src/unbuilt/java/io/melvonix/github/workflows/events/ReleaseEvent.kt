/*
 * Describes a release event as a Context under the given prefix, exposing the GitHubEvent
 * repository and sender, the action through enum, and the release built by obj.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Release
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class ReleaseEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = enum("action")
    val release = obj("release") { Release(it) }
}
