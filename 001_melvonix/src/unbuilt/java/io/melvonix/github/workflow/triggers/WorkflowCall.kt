/*
 * Builds a workflow_call trigger whose inputs, outputs and secrets are public mutable fields. They
 * are set directly or inside the block passed to the companion's configure or invoke. render
 * places them under a workflow_call key by handing each one to putIfPopulated, and Event holds the
 * repository, sender, call inputs and workflow.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.GitHubWorkflow
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.Input
import io.melvonix.github.workflow.Output
import io.melvonix.github.workflow.Secrets

class WorkflowCall : WorkflowTrigger(on = "workflow_call") {
    @JvmField
    var inputs: MutableList<Input<*>> = mutableListOf()

    @JvmField
    var outputs: MutableList<Output<*>> = mutableListOf()

    @JvmField
    var secrets: Secrets? = null

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "workflow_call" to mutableMapOf<String, Any>().apply {
                // Inputs and outputs are passed with a selector that returns each item's name,
                // while the nullable secrets value is passed without one.
                putIfPopulated("inputs", inputs) { it.name }
                putIfPopulated("outputs", outputs) { it.name }
                putIfPopulated("secrets", secrets)
            }
        )
    }

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val inputs: Map<String, Any>,
        val workflow: GitHubWorkflow,
    ) : GitHubEvent

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<WorkflowCall> = Configure { }) = WorkflowCall().apply { trigger.invoke(this) }

        /**
         * Lets Kotlin callers write WorkflowCall { ... } with a receiver lambda, which is
         * forwarded to configure.
         */
        operator fun invoke(trigger: WorkflowCall.() -> Unit = { }) = configure(trigger)
    }
}
