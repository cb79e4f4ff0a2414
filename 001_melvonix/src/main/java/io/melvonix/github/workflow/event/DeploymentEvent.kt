/*
 * Maps the deployment event payload onto typed properties under the given prefix, adding only the
 * nested deployment object to the GitHubEvent repository and sender.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Deployment
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class DeploymentEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)

    val deployment: Deployment = obj("deployment") { Deployment(it) }
}
