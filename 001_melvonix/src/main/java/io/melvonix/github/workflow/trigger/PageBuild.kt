/*
 * Singleton trigger that renders page_build with an empty map; create returns this object.
 */
package io.melvonix.github.workflow.trigger

object PageBuild : WorkflowTrigger("page_build") {

    @JvmStatic
    fun create() = this

    override fun render() = mapOf("page_build" to mapOf<String, Any?>())
}
