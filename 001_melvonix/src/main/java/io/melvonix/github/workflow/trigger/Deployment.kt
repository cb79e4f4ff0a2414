/*
 * Option-free deployment trigger as a single object; render maps deployment to an empty map.
 */
package io.melvonix.github.workflow.trigger

public object Deployment : WorkflowTrigger("deployment") {
    @JvmStatic
    public fun create(): Deployment = this

    override fun render(): Map<String, Map<String, Any?>> =
        mapOf(
            "deployment" to emptyMap()
        )
}
