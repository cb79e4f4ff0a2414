/*
 * Exposes a repository_dispatch event's fields as Context properties under the given prefix, each
 * declared through an inherited helper keyed by its field name.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Installation
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * This context can only be used with the `repository_dispatch` webhook event.
 */
class RepositoryDispatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    /**
     * repository and sender satisfy GitHubEvent, and nested entities are passed as constructor
     * references for the helper to build.
     */
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    val branch = string("branch")
    val client_payload = string("client_payload")
    val installation = obj("installation", ::Installation)
}
