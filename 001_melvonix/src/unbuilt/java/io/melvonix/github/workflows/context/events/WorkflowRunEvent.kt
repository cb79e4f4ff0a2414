package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.StrExp
import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.GitHubWorkflow
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User
import io.melvonix.github.workflows.context.entity.WorkflowRun

/**
 * `WorkflowRunEvent` is a Kotlin class that represents a GitHub Workflow Run event.
 * This event object contains the information about a specific workflow run.
 *
 * Implements the GitHubEvent interface.
 *
 * @property repository Object representation of the GitHub `Repository` associated with this workflow run event.
 * @property sender Object representation of the GitHub `User`, which is the sender of this workflow run event.
 * @property action StrExp instance corresponding to the action associated with this event.
 * @property workflow_run Object representing the `WorkflowRun` associated with this event.
 * @property workflow Object representing the `GitHubWorkflow` associated with this event.
 *
 * @param[prefix] A string prefix for the `WorkflowRunEvent`.
 */
class WorkflowRunEvent(prefix: String) : Context(prefix), GitHubEvent {
    /**
     * Overrides the GitHubEvent member; the "repository" key is nested under this event's prefix.
     */
    override val repository: Repository = obj("repository", ::Repository)

    /**
     * Overrides the GitHubEvent member; resolved from the "sender" key under the same prefix.
     */
    override val sender: User = obj("sender", ::User)

    /**
     * Property representing the `action` field in GitHub webhook events,
     * indicating what triggered the event.
     */
    val action: StrExp = enum_("action")

    /**
     * Uses a lambda rather than a constructor reference, but likewise receives the nested path for
     * "workflow_run".
     */
    val workflow_run: WorkflowRun = obj("workflow_run") { WorkflowRun(it) }

    /**
     * The workflow definition that produced the run, read from the "workflow" key.
     */
    val workflow: GitHubWorkflow = obj("workflow", ::GitHubWorkflow)
}
