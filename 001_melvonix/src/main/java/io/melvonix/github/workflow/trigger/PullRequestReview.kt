/*
 * Models the pull_request_review trigger, whose only setting is its list of review activity types.
 * create runs the configuration on a new DSL, and the private constructor takes that list.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.PullRequestReviewType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class PullRequestReview private constructor(dsl: DSL) : WorkflowTrigger("pull_request_review") {
  @JvmField
  val types: List<PullRequestReviewType> = dsl.types

  class DSL(
    @JvmField val types: MutableList<PullRequestReviewType> = mutableListOf()
  )

  override fun render(): Map<String, Map<String, Any?>> {
    val value = LinkedHashMap<String, Any?>()

    value.putIfPopulatedAny("types", types.map { it.platformValue })

    return mapOf("pull_request_review" to value)
  }

  companion object {
    /**
     * JvmStatic and JvmOverloads give Java callers both create() with no argument and create with
     * a Configure.
     */
    @JvmStatic
    @JvmOverloads
    fun create(trigger: Configure<DSL> = Configure { }): PullRequestReview =
      PullRequestReview(DSL().apply { trigger(this) })

    operator fun invoke(trigger: DSL.() -> Unit = {}): PullRequestReview = create(trigger)
  }
}
