/*
 * Exposes a workflow-run event as a Context under a prefix. It supplies the GitHubEvent repository
 * and sender, adds an enum action, and adds workflow_run and workflow objects made by obj from a
 * factory.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.GitHubWorkflow
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User
import io.melvonix.github.workflow.entity.WorkflowRun

class WorkflowRunEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val action = enum("action")
    val workflow_run = obj("workflow_run") { WorkflowRun(it) }
    val workflow = obj("workflow", ::GitHubWorkflow)
}
