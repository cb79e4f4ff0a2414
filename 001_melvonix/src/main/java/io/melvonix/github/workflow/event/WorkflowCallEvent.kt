/*
 * Models a workflow call event as a Context with the given prefix, adding inputs and the called
 * workflow to the GitHubEvent repository and sender.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.GitHubWorkflow
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class WorkflowCallEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)

    override val sender = obj("sender", ::User)

    /**
     * inputs goes through string, so it is typed as one text value rather than separate fields.
     */
    val inputs = string("inputs")

    val workflow = obj("workflow", ::GitHubWorkflow)
}
