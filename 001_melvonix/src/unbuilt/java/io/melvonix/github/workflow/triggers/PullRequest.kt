/*
 * Builds the pull_request trigger of a workflow: the private constructor means instances come from
 * the companion, which runs a configuration block on a fresh object, and render then turns its
 * types, branches and paths into a map under "pull_request". Event carries the fields of a
 * received pull request event.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.PullRequestAction
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.PullRequestType

class PullRequest private constructor(
    @JvmField var types: MutableList<PullRequestType> = mutableListOf(),
    @JvmField var branches: Branches = Branches.Only(),
    @JvmField var paths: Paths = Paths.Only()
) : WorkflowTrigger("pull_request") {

    override fun render(): Map<String, Map<String, Any>> = mapOf(
        "pull_request" to mutableMapOf<String, Any>().apply {
            // Each enum constant's name is lowercased, so a constant named OPENED would render as
            // "opened".
            putIfPopulated("types", types.map { it.name.lowercase() })
            putIfPopulated(branches)
            putIfPopulated(paths)
        }
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<PullRequest> = Configure { }): PullRequest =
            PullRequest().apply { trigger.invoke(this) }

        // Lets Kotlin callers write PullRequest { ... } with a receiver lambda, which is handed on
        // to configure.
        operator fun invoke(trigger: PullRequest.() -> Unit = {}): PullRequest = configure(trigger)
    }

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val action: PullRequestAction,
        val number: Long,
        val pullRequest: io.melvonix.github.api.PullRequest,
        val assignee: User? = null,
        val reviewers: List<User>? = null,
        val label: io.melvonix.github.api.Label? = null,
        val changes: Map<String, Any>? = null
    ) : GitHubEvent
}
