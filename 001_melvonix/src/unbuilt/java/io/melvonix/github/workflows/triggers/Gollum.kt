/*
 * Singleton gollum trigger: render always yields an empty body, and configure returns this same
 * instance.
 */
package io.melvonix.github.workflows.triggers

object Gollum : WorkflowTrigger("gollum") {
    override fun render(): Map<String, Map<String, Any>> {
        return mapOf("gollum" to emptyMap<String, Any>())
    }

    @JvmStatic
    fun configure(): Gollum {
        return this
    }
}
