/*
 * Models the workflow_run trigger, filtered by run types, workflow names and branch patterns held
 * in four mutable lists. The private constructor forces construction through configure or invoke.
 * Render turns the lists into a map nested under the workflow_run key.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.WorkflowRunType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * All four lists default to empty, and only the companion calls this constructor, so callers fill
 * them inside the configure block.
 */
class WorkflowRun private constructor(@JvmField var types: MutableList<WorkflowRunType> = mutableListOf(),
                                      @JvmField var workflows: MutableList<String> = mutableListOf(),
                                      @JvmField var branches: MutableList<String> = mutableListOf(),
                                      @JvmField var branchesIgnore: MutableList<String> = mutableListOf()) :
    WorkflowTrigger(on = "workflow_run") {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<WorkflowRun> = Configure { }): WorkflowRun =
            WorkflowRun().apply { trigger.invoke(this) }

        operator fun invoke(trigger: WorkflowRun.() -> Unit = {}): WorkflowRun = configure(trigger)
    }

    override fun render(): Map<String, Map<String, Any>> = mapOf(on to mutableMapOf<String, Any>().apply {
        // Types are written as lowercased names, so a type named COMPLETED becomes completed.
        putIfPopulatedAny("types", types.map { it.name.lowercase() })
        putIfPopulatedAny("workflows", workflows)
        putIfPopulatedAny("branches", branches)
        // The field branchesIgnore is written under the hyphenated key branches-ignore.
        putIfPopulatedAny("branches-ignore", branchesIgnore)
    })
}
