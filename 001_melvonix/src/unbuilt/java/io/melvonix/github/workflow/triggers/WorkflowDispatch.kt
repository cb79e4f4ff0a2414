/*
 * Builds the workflow_dispatch trigger and the event type it carries. Instances come only from the
 * companion, which runs a configuration block on a fresh object. After that, render nests the
 * inputs under a map keyed by workflow_dispatch.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.Input

class WorkflowDispatch private constructor() : WorkflowTrigger("workflow_dispatch") {
    @JvmField
    var inputs: MutableList<Input<*>> = mutableListOf()

    override fun render(): Map<String, Map<String, Any>> = mapOf("workflow_dispatch" to mutableMapOf<String, Any>().apply {
        // The lambda gives putIfPopulated each input's name.
        putIfPopulated("inputs", inputs) { it.name }
    })

    companion object {
        @JvmOverloads
        @JvmStatic
        fun configure(trigger: Configure<WorkflowDispatch> = Configure {}): WorkflowDispatch {
            return WorkflowDispatch().apply { trigger.invoke(this) }
        }

        // invoke lets Kotlin callers write WorkflowDispatch { ... } with a receiver lambda.
        operator fun invoke(trigger: WorkflowDispatch.() -> Unit = {}) =
            configure(trigger)
    }

    /**
     * Input values are keyed by name and may be null.
     */
    data class Event(
        override val repository: Repository,
        override val sender: User,
        val workflow: String,
        val inputs: Map<String, Any?>,
        val ref: String
        ) : GitHubEvent
}
