/*
 * Singleton page_build trigger: configure returns the one instance, and render emits an empty
 * option map.
 */
package io.melvonix.github.workflows.triggers

object PageBuild : WorkflowTrigger("page_build") {

    @JvmStatic
    fun configure(): PageBuild = this

    override fun render() = mapOf(
        "page_build" to emptyMap<String, Any?>()
    )
}
