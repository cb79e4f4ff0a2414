/*
 * Models a repository dispatch event as a Context with the given prefix, adding dispatch-specific
 * fields beside the repository and sender that GitHubEvent requires.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Installation
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class RepositoryDispatchEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)

    override val sender = obj("sender", ::User)

    val action = string("action")

    val branch = string("branch")

    /**
     * client_payload goes through string rather than obj, so it is typed as a single text value,
     * not a nested object.
     */
    val client_payload = string("client_payload")

    val installation = obj("installation", ::Installation)
}
