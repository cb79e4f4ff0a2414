/*
 * Models the pull_request_review_comment trigger from a single list of activity types. The
 * companion builds a DSL, runs the caller's configuration on it and hands it to the private
 * constructor. render nests the mapped types under the pull_request_review_comment key.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.PullRequestReviewCommentType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class PullRequestReviewComment private constructor(dsl: DSL) : WorkflowTrigger("pull_request_review_comment") {
  /**
   * Refers to the DSL's own list rather than a copy of it.
   */
  @JvmField
  val types: List<PullRequestReviewCommentType> = dsl.types

  class DSL(
    @JvmField val types: MutableList<PullRequestReviewCommentType> = mutableListOf()
  )

  override fun render(): Map<String, Map<String, Any?>> {
    val value = LinkedHashMap<String, Any?>()

    /**
     * Each type's platformValue is the activity type text; an empty list is skipped, leaving no
     * types key.
     */
    value.putIfPopulatedAny("types", types.map { it.platformValue })

    return mapOf("pull_request_review_comment" to value)
  }

  companion object {
    @JvmStatic
    @JvmOverloads
    fun create(trigger: Configure<DSL> = Configure { }): PullRequestReviewComment =
      PullRequestReviewComment(DSL().apply { trigger(this) })

    operator fun invoke(trigger: DSL.() -> Unit = {}): PullRequestReviewComment = create(trigger)
  }
}
