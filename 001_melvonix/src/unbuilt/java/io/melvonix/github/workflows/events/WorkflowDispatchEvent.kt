package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Any time a GitHub an Actions workflow run is requested manually
 */
class WorkflowDispatchEvent(prefix: String) : Context(prefix), GitHubEvent {
    /**
     * workflow is declared as a plain string here, unlike the object in WorkflowCallEvent. inputs
     * is read whole as one string.
     */
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val workflow = string("workflow")
    val inputs = string("inputs")
    val ref = string("ref")
}
