/*
 * Singleton trigger that renders merge_group with an empty map; create returns this object.
 */
package io.melvonix.github.workflow.trigger

object MergeGroup : WorkflowTrigger("merge_group") {

    @JvmStatic
    fun create() = this

    override fun render() = mapOf("merge_group" to mapOf<String, Any?>())
}
