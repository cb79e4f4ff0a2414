/*
 * Binds the deployment event's payload keys under the given prefix; beyond the GitHubEvent members
 * repository and sender, it exposes only the nested deployment object.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Deployment
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Expression bindings for the fields of a deployment event payload.
 */
class DeploymentEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val deployment = obj("deployment") { Deployment(it) }

}
