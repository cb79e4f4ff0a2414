/*
 * Builds the pull_request_review trigger: configure or invoke runs a caller block on a fresh
 * instance, since the constructor is private, and render maps the chosen activity types under the
 * event name.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.PullRequestReviewType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Runs your workflow anytime the pull_request_review event occurs.
 *
 * More than one activity type triggers this event.
 */
class PullRequestReview private constructor(
    @JvmField val types: MutableList<PullRequestReviewType> = mutableListOf()
) : WorkflowTrigger("pull_request_review") {
    companion object {
        /**
         * Each call makes a new instance, so separate blocks never share a types list.
         */
        @JvmStatic @JvmOverloads fun configure(trigger: Configure<PullRequestReview> = Configure {}): PullRequestReview {
            return PullRequestReview().apply { trigger.invoke(this) }
        }

        operator fun invoke(trigger: PullRequestReview.() -> Unit = {}): PullRequestReview {
            return configure(trigger)
        }
    }

    /**
     * Types render as lowercased enum names, so a constant named ABC would appear as abc.
     */
    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "pull_request_review" to mutableMapOf<String, Any>().also { m ->
                m.putIfPopulatedAny("types", types.map { it.name.lowercase() })
            }
        )
    }
}
