package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.WorkflowRunType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Represents a `workflow_run` trigger
 */
class WorkflowRun private constructor(dsl: DSL) : WorkflowTrigger("workflow_run") {
    companion object {
        @JvmOverloads
        @JvmStatic
        fun create(trigger: Configure<DSL> = Configure {}): WorkflowRun {
            return WorkflowRun(DSL().also { trigger(it) })
        }

        operator fun invoke(trigger: DSL.() -> Unit = {}): WorkflowRun = create(trigger)
    }

    class DSL(
        @JvmField
        var types: MutableList<WorkflowRunType> = mutableListOf(),
        @JvmField
        var workflows: MutableList<String> = mutableListOf(),
        @JvmField
        var branches: Branches? = null
    )

    /**
     * These fields hold the DSL's own lists, not copies, so later changes to the DSL show up here.
     */
    @JvmField
    val types = dsl.types
    @JvmField
    val workflows = dsl.workflows
    @JvmField
    val branches = dsl.branches

    override fun render(): Map<String, Map<String, Any>> {
        val content = mutableMapOf<String, Any>()
        // Each type is written by its platformValue, so InProgress renders as "in_progress"; the
        // types list is only written when populated, so an empty list leaves the key out.
        content.putIfPopulatedAny("types", types.map { it.platformValue })
        content.putIfPopulatedAny("workflows", workflows)
        // The Branches object supplies its own key, and its globs are only written when populated.
        branches?.let { content.putIfPopulatedAny(it.key, it.globs) }

        return mapOf(
            "workflow_run" to content
        )
    }
}
