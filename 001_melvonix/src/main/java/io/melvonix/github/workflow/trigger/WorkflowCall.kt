/*
 * Models the workflow_call trigger, whose inputs, outputs and secrets are gathered in a DSL by a
 * configure block and read once by the private constructor; render then builds the map under the
 * workflow_call key.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.Input
import io.melvonix.github.workflow.Output
import io.melvonix.github.workflow.Secrets
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated

@Suppress("unused")
class WorkflowCall private constructor(dsl: DSL) : WorkflowTrigger("workflow_call") {

    @JvmField
    val inputs = dsl.inputs

    @JvmField
    val outputs = dsl.outputs

    @JvmField
    val secrets = dsl.secrets

    /**
     * The DSL fields are vars, so a block may replace a whole list or set secrets; the constructor
     * reads whatever each field holds when the block returns.
     */
    class DSL(
        @JvmField
        var inputs: MutableList<Input<*>> = mutableListOf(),
        @JvmField
        var outputs: MutableList<Output<*>> = mutableListOf(),
        @JvmField
        var secrets: Secrets? = null,
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure { }): WorkflowCall =
            WorkflowCall(DSL().apply { trigger.invoke(this) })

        operator fun invoke(trigger: DSL.() -> Unit = {}): WorkflowCall = create(Configure(trigger))
    }

    override fun render(): Map<String, Map<String, Any>> {
        val content = mutableMapOf<String, Any>()

        content.putIfPopulated("inputs", inputs) { it.name }
        content.putIfPopulated("outputs", outputs) { it.name }
        content.putIfPopulated("secrets", secrets)
        return mapOf("workflow_call" to content)
    }
}
