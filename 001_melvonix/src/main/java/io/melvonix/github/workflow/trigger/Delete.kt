/*
 * Singleton delete trigger whose create() returns itself and whose render has no options.
 */
package io.melvonix.github.workflow.trigger

public object Delete : WorkflowTrigger("delete") {
    @JvmStatic
    public fun create(): Delete = this

    override fun render(): Map<String, Map<String, Any?>> =
        mapOf(
            "delete" to emptyMap()
        )
}
