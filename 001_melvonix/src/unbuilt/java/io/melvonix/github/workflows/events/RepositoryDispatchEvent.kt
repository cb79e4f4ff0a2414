/*
 * Describes the repository dispatch event payload as typed fields over a Context built from the
 * given prefix. Each field is declared through a Context helper keyed by its name.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Installation
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class RepositoryDispatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    /**
     * Overrides the GitHubEvent repository member; obj gets the key and the Repository constructor
     * reference.
     */
    override val repository = obj(
        "repository",
        ::Repository
    )
    override val sender = obj("sender", ::User)
    val action = string("action")
    val branch = string("branch")
    val client_payload = string("client_payload")
    val installation = obj(
        "installation",
        ::Installation
    )
}
