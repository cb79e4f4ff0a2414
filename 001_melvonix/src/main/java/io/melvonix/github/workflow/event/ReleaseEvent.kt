/*
 * Models a release event as a Context, passing the prefix on unchanged; repository and sender
 * satisfy GitHubEvent, while action and release are extra fields read through the Context helpers.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Release
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class ReleaseEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)

    override val sender = obj("sender", ::User)

    val action = enum_("action")

    val release = obj("release") { Release(it) }
}
