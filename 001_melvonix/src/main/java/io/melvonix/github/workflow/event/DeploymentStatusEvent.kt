/*
 * Models a deployment status event as a Context under the given prefix. Each property hands a key
 * and a constructor reference to Context's obj helper.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Deployment
import io.melvonix.github.workflow.entity.DeploymentStatus
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class DeploymentStatusEvent(prefix: String) : Context(prefix), GitHubEvent {

    /**
     * These two overrides fulfil the GitHubEvent contract.
     */
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val deployment_status = obj("deployment_status", ::DeploymentStatus)
    val deployment = obj("deployment", ::Deployment)

}
