/*
 * Models the workflow_dispatch trigger, which carries only inputs. The private constructor means
 * instances come from configure or invoke, which apply the caller's block to a new object.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.Input
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated

class WorkflowDispatch private constructor() : WorkflowTrigger(on = "workflow_dispatch") {
    @JvmField
    var inputs = mutableListOf<Input<*>>()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<WorkflowDispatch> = Configure { }): WorkflowDispatch =
            WorkflowDispatch().apply { trigger.invoke(this) }

        operator fun invoke(trigger: WorkflowDispatch.() -> Unit = {}): WorkflowDispatch = configure(trigger)
    }

    /**
     * Renders one entry keyed by on, holding the inputs section with each input's name as the
     * selector.
     */
    override fun render(): Map<String, Map<String, Any>> = mapOf(on to mutableMapOf<String, Any>().apply {
        putIfPopulated("inputs", inputs) { it.name }
    })
}
