/*
 * Singleton gollum trigger; create returns the object itself, rendered as {"gollum": {}}.
 */
package io.melvonix.github.workflow.trigger

object Gollum : WorkflowTrigger(on = "gollum") {

    @JvmStatic fun create() = this

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(on to mapOf())
    }

}
