/*
 * Defines the pull_request_review workflow trigger. The companion factories create the instance
 * and run a callback that fills its mutable types list, and render turns that list into a map with
 * a single key. Event is the matching payload, carrying the review, the pull request and an
 * optional changes map.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.PullRequestReviewType

public class PullRequestReview private constructor(
    @JvmField
    public val types: MutableList<PullRequestReviewType> = mutableListOf(),
): WorkflowTrigger("pull_request_review") {
  public override fun render(): Map<String, Map<String, Any>?> = mapOf(
      "pull_request_review" to mutableMapOf<String, Any>().apply {
        // Enum names are lowercased as they stand, so underscores are kept. Even an empty list is
        // passed to putIfPopulated.
        putIfPopulated("types", types.map { it.name.lowercase() })
      })

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun configure(trigger: Configure<PullRequestReview> = Configure {}): PullRequestReview =
        PullRequestReview().apply { trigger.invoke(this) }

    public operator fun invoke(trigger: PullRequestReview.() -> Unit = {}): PullRequestReview =
        configure(trigger)
  }

  public data class Event(
      override val repository: Repository,
      override val sender: User,
      val action: String,
      val review: io.melvonix.github.api.PullRequestReview,
      val pullRequest: io.melvonix.github.api.PullRequest,
      val changes: Map<String, Any>? = null,
  ) : GitHubEvent
}
