/*
 * Singleton for the deployment_status event, which takes no options here; render pairs that key
 * with an empty map.
 */
package io.melvonix.github.workflow.trigger

public object DeploymentStatus : WorkflowTrigger("deployment_status") {
    @JvmStatic
    public fun create(): DeploymentStatus = this

    override fun render(): Map<String, Map<String, Any?>> =
        mapOf(
            "deployment_status" to emptyMap()
        )
}
