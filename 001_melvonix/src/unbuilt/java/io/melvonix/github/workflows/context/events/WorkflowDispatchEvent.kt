package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * This context can only be used with the `workflow_dispatch` webhook event.
 */
class WorkflowDispatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * A plain string here, unlike the `GitHubWorkflow` object used by `WorkflowCallEvent`.
     */
    val workflow = string("workflow")
    /**
     * All inputs are kept under a single string key.
     */
    val inputs = string("inputs")
    val ref = string("ref")
}
