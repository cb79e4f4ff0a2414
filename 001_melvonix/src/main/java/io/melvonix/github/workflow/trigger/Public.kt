/*
 * Singleton trigger that renders public with an empty map; create returns this object.
 */
package io.melvonix.github.workflow.trigger

object Public : WorkflowTrigger("public") {

    @JvmStatic
    fun create() = this

    override fun render() = mapOf("public" to mapOf<String, Any?>())
}
