/*
 * Singleton fork trigger with no options, rendered as {"fork": {}}.
 */
package io.melvonix.github.workflow.trigger

object Fork : WorkflowTrigger(on = "fork") {

    @JvmStatic fun create() = this

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(on to mapOf())
    }

}
