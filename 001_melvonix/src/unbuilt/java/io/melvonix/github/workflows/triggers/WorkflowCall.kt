/*
 * Describes a reusable-workflow trigger. Inputs, outputs and secrets are filled in through
 * configure or invoke, and render nests them under the workflow_call key.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.Input
import io.melvonix.github.workflows.Output
import io.melvonix.github.workflows.Secrets
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated

class WorkflowCall : WorkflowTrigger(on = "workflow_call") {
    @JvmField
    var inputs = mutableListOf<Input<*>>()
    @JvmField
    var outputs = mutableListOf<Output<*>>()
    @JvmField
    var secrets: Secrets? = null

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<WorkflowCall> = Configure { }): WorkflowCall =
            WorkflowCall().apply { trigger.invoke(this) }

        /**
         * Lets Kotlin callers write WorkflowCall { ... } with a receiver block. It delegates to
         * configure, so both paths build a fresh instance.
         */
        operator fun invoke(trigger: WorkflowCall.() -> Unit = {}): WorkflowCall = configure(trigger)
    }

    /**
     * The outer map has one entry keyed by on. Inputs and outputs are passed with a selector that
     * reads each item's name.
     */
    override fun render(): Map<String, Map<String, Any>> = mapOf(on to mutableMapOf<String, Any>().apply {
        putIfPopulated("inputs", inputs) { it.name }
        putIfPopulated("outputs", outputs) { it.name }
        putIfPopulated("secrets", secrets)
    })
}
