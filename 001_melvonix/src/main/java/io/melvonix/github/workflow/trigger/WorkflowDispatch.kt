/*
 * Models the workflow_dispatch trigger: a configure block fills the DSL's inputs list, the
 * constructor keeps that list, and render wraps the inputs under the workflow_dispatch key.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.Input
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated

@Suppress("unused")
class WorkflowDispatch private constructor(dsl: DSL) : WorkflowTrigger("workflow_dispatch") {

    @JvmField
    val inputs = dsl.inputs

    class DSL {
        @JvmField
        var inputs: MutableList<Input<*>> = mutableListOf()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure { }): WorkflowDispatch =
            WorkflowDispatch(DSL().apply { trigger.invoke(this) })

        operator fun invoke(trigger: DSL.() -> Unit = {}): WorkflowDispatch = create(Configure(trigger))
    }

    override fun render(): Map<String, Map<String, Any>> {
        // A fresh map is built on each call, so render reflects the inputs list as it stands at
        // that moment.
        val content = mutableMapOf<String, Any>()
        content.putIfPopulated("inputs", inputs) { it.name }
        return mapOf("workflow_dispatch" to content)
    }
}
