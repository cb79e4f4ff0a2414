/*
 * Describes the workflow call event as fields over a Context built from the prefix: the
 * GitHubEvent members, inputs and a workflow.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.GitHubWorkflow
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class WorkflowCallEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val inputs = string("inputs")
    /**
     * A nested object built through the GitHubWorkflow constructor reference.
     */
    val workflow = obj("workflow", ::GitHubWorkflow)
}
