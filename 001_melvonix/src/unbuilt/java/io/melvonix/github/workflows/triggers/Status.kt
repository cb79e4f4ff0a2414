/*
 * Singleton status trigger with no options, which renders as an empty map.
 */
package io.melvonix.github.workflows.triggers

@Suppress("FunctionName")
object Status: WorkflowTrigger("status") {
    @JvmStatic
    fun configure() = Status
    override fun render(): Map<String, Map<String, Any?>> {
        return mapOf("status" to emptyMap<String, Any?>())
    }
}
