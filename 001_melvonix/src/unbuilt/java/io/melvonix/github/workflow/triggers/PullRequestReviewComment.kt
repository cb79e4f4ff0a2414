/*
 * Defines the pull_request_review_comment trigger in the same way as the review trigger: the
 * factories configure a types list, which render emits as lowercased names under that one key.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.PullRequestReviewCommentType

public class PullRequestReviewComment private constructor(@JvmField
public val types: MutableList<PullRequestReviewCommentType> = mutableListOf(),
) : WorkflowTrigger("pull_request_review_comment") {
  override fun render(): Map<String, Map<String, Any>?> = mapOf("pull_request_review_comment" to mutableMapOf<String, Any>().apply {
    putIfPopulated("types", types.map { it.name.lowercase() })
  })

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun configure(trigger: Configure<PullRequestReviewComment> = Configure {}): PullRequestReviewComment =
        PullRequestReviewComment().apply { trigger(this) }

    // Unlike configure, this has no default block, so Kotlin callers must supply one. The
    // no-argument case goes through configure.
    public operator fun invoke(trigger: PullRequestReviewComment.() -> Unit): PullRequestReviewComment =
        configure(trigger)
  }
}
