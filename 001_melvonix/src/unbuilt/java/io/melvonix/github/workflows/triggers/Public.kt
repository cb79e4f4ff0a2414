/*
 * Singleton public trigger: configure returns the one instance, and render emits an empty map.
 */
package io.melvonix.github.workflows.triggers

object Public : WorkflowTrigger("public") {

    @JvmStatic
    fun configure(): Public = this

    override fun render() = mapOf(
        "public" to emptyMap<String, Any>()
    )
}
