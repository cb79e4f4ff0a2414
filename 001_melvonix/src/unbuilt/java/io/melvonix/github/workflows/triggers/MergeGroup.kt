/*
 * Singleton merge_group trigger: configure returns the one instance, and render emits an empty
 * option map.
 */
package io.melvonix.github.workflows.triggers

object MergeGroup : WorkflowTrigger("merge_group") {

    @JvmStatic
    fun configure(): MergeGroup = this

    override fun render() = mapOf(
        "merge_group" to emptyMap<String, Any?>()
    )
}
