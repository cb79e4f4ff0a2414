/*
 * A singleton delete trigger: configure hands back the one object, and render carries no options.
 */
package io.melvonix.github.workflows.triggers

public object Delete : WorkflowTrigger("delete") {
    @JvmStatic
    public fun configure(): Delete = Delete

    public override fun render(): Map<String, Map<String, Any?>> = mapOf("delete" to emptyMap<String, Any?>())
}
