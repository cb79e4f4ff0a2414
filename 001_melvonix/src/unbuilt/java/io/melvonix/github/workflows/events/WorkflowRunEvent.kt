/*
 * Describes a workflow-run event payload under the given prefix. Each member is built from its key
 * through the inherited obj or enum calls.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.StrExp
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.GitHubWorkflow
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User
import io.melvonix.github.workflows.entity.WorkflowRun

class WorkflowRunEvent(prefix: String) : Context(prefix), GitHubEvent {
  override val repository: Repository = obj("repository", ::Repository)
  override val sender: User = obj("sender", ::User)
  /**
   * Unlike the object members, action goes through enum and yields a StrExp.
   */
  val action: StrExp = enum("action")
  val workflow_run: WorkflowRun = obj("workflow_run") { WorkflowRun(it) }
  val workflow: GitHubWorkflow = obj("workflow", ::GitHubWorkflow)
}
