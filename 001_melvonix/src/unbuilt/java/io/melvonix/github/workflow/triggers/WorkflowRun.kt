/*
 * Builds the workflow_run trigger, which filters on run types, workflow names and branch patterns.
 * The private constructor means instances come only from configure or invoke, each applying a
 * configuration block to a fresh object. render then passes each list to putIfPopulated under its
 * key, inside a map keyed by workflow_run.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.GitHubWorkflow
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.api.WorkflowRunAction
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.WorkflowRunType

class WorkflowRun private constructor(
    @JvmField var types: MutableList<WorkflowRunType> = mutableListOf(),
    @JvmField var workflows: MutableList<String> = mutableListOf(),
    @JvmField var branches: MutableList<String> = mutableListOf(),
    @JvmField var branchesIgnore: MutableList<String> = mutableListOf()
) : WorkflowTrigger("workflow_run") {
    override fun render(): Map<String, Map<String, Any>> = mapOf("workflow_run" to mutableMapOf<String, Any>().apply {
        // Enum names are lowercased, so a constant named COMPLETED would render as "completed".
        putIfPopulated("types", types.map { it.name.lowercase() })
        putIfPopulated("workflows", workflows)
        putIfPopulated("branches", branches)
        // The property branchesIgnore is written under the hyphenated key branches-ignore.
        putIfPopulated("branches-ignore", branchesIgnore)
    })

    companion object {
        @JvmOverloads
        @JvmStatic
        fun configure(trigger: Configure<WorkflowRun> = Configure {}): WorkflowRun {
            return WorkflowRun().apply { trigger.invoke(this) }
        }

        operator fun invoke(trigger: WorkflowRun.() -> Unit = {}) =
            configure(trigger)
    }

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val action: WorkflowRunAction,
        val workflowRun: io.melvonix.github.api.WorkflowRun,
        val workflow: GitHubWorkflow
    ) : GitHubEvent
}
