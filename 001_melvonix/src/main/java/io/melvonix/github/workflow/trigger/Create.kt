/*
 * Stateless singleton for the create event; render always emits create with no options.
 */
package io.melvonix.github.workflow.trigger

public object Create : WorkflowTrigger("create") {
    @JvmStatic
    public fun create(): Create = this

    override fun render(): Map<String, Map<String, Any?>> =
        mapOf(
            "create" to emptyMap()
        )
}
