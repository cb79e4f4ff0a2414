/*
 * A singleton deployment trigger with no options, so its rendered entry is always an empty map.
 */
package io.melvonix.github.workflows.triggers

public object Deployment : WorkflowTrigger("deployment") {
    @JvmStatic
    public fun configure(): Deployment = Deployment

    public override fun render(): Map<String, Map<String, Any?>> = mapOf("deployment" to emptyMap<String, Any?>())
}
