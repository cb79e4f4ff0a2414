/*
 * Builds the pull_request_review_comment trigger; the private constructor means instances come
 * only from configure or invoke, which apply a caller block to a new object, and render emits the
 * chosen activity types as lowercase names under the event key.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.PullRequestReviewCommentType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Runs your workflow any time a comment on a pull request's unified diff is
 * modified.
 */
class PullRequestReviewComment private constructor(
    @JvmField val types: MutableList<PullRequestReviewCommentType> = mutableListOf()
) : WorkflowTrigger("pull_request_review_comment") {
    companion object {
        @JvmStatic @JvmOverloads fun configure(trigger: Configure<PullRequestReviewComment> = Configure {}):
                PullRequestReviewComment {
            return PullRequestReviewComment().apply { trigger.invoke(this) }
        }

        /**
         * Unlike configure, this operator has no default block, so callers must always pass one.
         */
        operator fun invoke(trigger: PullRequestReviewComment.() -> Unit): PullRequestReviewComment {
            return configure(trigger)
        }
    }

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "pull_request_review_comment" to mutableMapOf<String, Any>().also { m ->
                m.putIfPopulatedAny("types", types.map { it.name.lowercase() })
            }
        )
    }
}
