/*
 * Models a deployment status event payload as a Context under the given prefix, adding the
 * deployment status and its deployment to the repository and sender that GitHubEvent requires.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Deployment
import io.melvonix.github.workflows.context.entity.DeploymentStatus
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

class DeploymentStatusEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val deployment_status = obj("deployment_status") { DeploymentStatus(it) }
    val deployment = obj("deployment") { Deployment(it) }
}
