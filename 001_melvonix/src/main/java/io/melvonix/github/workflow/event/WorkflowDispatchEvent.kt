/*
 * Exposes a workflow-dispatch event as a Context built from a prefix, with repository and sender
 * made by obj from their constructors, and workflow, inputs and ref read as strings.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class WorkflowDispatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val workflow = string("workflow")
    val inputs = string("inputs")
    val ref = string("ref")
}
