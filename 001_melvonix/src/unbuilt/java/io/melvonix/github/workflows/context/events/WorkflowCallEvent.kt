/*
 * Exposes a workflow_call event under the given prefix: the GitHubEvent members repository and
 * sender, the inputs field as a string, and workflow as a nested GitHubWorkflow entity.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.GitHubWorkflow
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * This context can only be used with the `workflow_call` webhook event.
 */
class WorkflowCallEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val inputs = string("inputs")
    val workflow = obj("workflow", ::GitHubWorkflow)
}
