/*
 * A singleton deployment_status trigger: configure gives Java a static accessor, and render always
 * emits an empty option map.
 */
package io.melvonix.github.workflows.triggers

public object DeploymentStatus : WorkflowTrigger("deployment_status") {
    @JvmStatic
    public fun configure(): DeploymentStatus = DeploymentStatus

    public override fun render(): Map<String, Map<String, Any?>> = mapOf("deployment_status" to emptyMap<String, Any?>())
}
