/*
 * A singleton create trigger with no settings, so render always emits an empty map under create.
 */
package io.melvonix.github.workflows.triggers

public object Create : WorkflowTrigger("create") {
    @JvmStatic
    public fun configure(): Create = Create

    public override fun render(): Map<String, Map<String, Any?>> = mapOf("create" to emptyMap<String, Any?>())
}
