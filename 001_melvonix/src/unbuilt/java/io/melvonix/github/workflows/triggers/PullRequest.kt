/*
 * Builds the pull_request trigger. configure starts with no types, an empty Branches.Only and an
 * empty Paths.Only, then runs the caller's block to fill or replace them. render merges the types,
 * branch filter and path filter into one map under pull_request.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.PullRequestType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class PullRequest private constructor(
    @JvmField var types: MutableList<PullRequestType> = mutableListOf(),
    @JvmField var branches: Branches = Branches.Only(),
    @JvmField var paths: Paths = Paths.Only(),
) : WorkflowTrigger("pull_request") {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<PullRequest> = Configure { }): PullRequest =
            PullRequest().apply { trigger.invoke(this) }

        operator fun invoke(trigger: PullRequest.() -> Unit = {}): PullRequest = configure(trigger)
    }

    override fun render() = mapOf(
        "pull_request" to mutableMapOf<String, Any?>().apply {
            putIfPopulatedAny(
                key = "types",
                values = types.map { type -> type.name.lowercase() }
            )
            putIfPopulated(branches)
            putIfPopulated(paths)
        }
    )
}
