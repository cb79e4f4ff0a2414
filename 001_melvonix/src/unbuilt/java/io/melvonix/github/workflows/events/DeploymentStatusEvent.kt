/*
 * Models a deployment status event on a Context built from a prefix, with each field read by its
 * key and nested objects wrapped into entity types.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Deployment
import io.melvonix.github.workflows.entity.DeploymentStatus
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class DeploymentStatusEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository") { Repository(it) }
    override val sender = obj("sender") { User(it) }
    /**
     * The property name keeps the key's underscore.
     */
    val deployment_status = obj("deployment_status") { DeploymentStatus(it) }
    val deployment = obj("deployment") { Deployment(it) }
}
