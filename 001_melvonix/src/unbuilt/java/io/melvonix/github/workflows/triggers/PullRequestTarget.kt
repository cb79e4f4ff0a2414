package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.PullRequestType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * This event is similar to `pull_request`, except that it runs in the context
 * of the base repository of the pull request, rather than in the merge commit.
 */
class PullRequestTarget(
    @JvmField var types: MutableList<PullRequestType> = mutableListOf(),
    @JvmField var branches: Branches = Branches.Only(),
    @JvmField var paths: Paths = Paths.Only()
) : WorkflowTrigger("pull_request_target") {
    companion object {
        /**
         * Defaults are an empty types list and Branches.Only()/Paths.Only(). The lambda may
         * replace them because the fields are var.
         */
        @JvmStatic @JvmOverloads fun configure(trigger: Configure<PullRequestTarget> = Configure {}): PullRequestTarget {
            return PullRequestTarget().apply { trigger.invoke(this) }
        }

        operator fun invoke(trigger: PullRequestTarget.() -> Unit = {}): PullRequestTarget {
            return configure(trigger)
        }
    }

    /**
     * Types are written first, then branches, then paths, so the entries keep this order in the
     * rendered map.
     */
    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "pull_request_target" to mutableMapOf<String, Any>().also { m ->
                m.putIfPopulatedAny("types", types.map { it.name.lowercase() })
                // Branches and paths go through putIfPopulated, which supplies their own keys,
                // unlike types, which is keyed explicitly.
                m.putIfPopulated(branches)
                m.putIfPopulated(paths)
            }
        )
    }
}
