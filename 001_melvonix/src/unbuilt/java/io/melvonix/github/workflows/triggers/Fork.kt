/*
 * Singleton fork trigger: render always yields an empty body, and configure returns this same
 * instance.
 */
package io.melvonix.github.workflows.triggers

object Fork : WorkflowTrigger("fork") {
    override fun render(): Map<String, Map<String, Any>> {
        return mapOf("fork" to emptyMap<String, Any>())
    }

    @JvmStatic
    fun configure(): Fork {
        return this
    }
}
