/*
 * Models the pull_request workflow trigger. A configuration block fills a mutable DSL, and the
 * private constructor copies its settings into read-only fields. render turns those fields into a
 * map under the pull_request key, with types first, then branches, then paths.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.PullRequestType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class PullRequest private constructor(dsl: DSL) : WorkflowTrigger("pull_request") {
  @JvmField
  val types: List<PullRequestType> = dsl.types

  @JvmField
  val branches: Branches? = dsl.branches

  @JvmField
  val paths: Paths? = dsl.paths

  class DSL(
    @JvmField val types: MutableList<PullRequestType> = mutableListOf(),
    @JvmField var branches: Branches? = null,
    @JvmField var paths: Paths? = null
  )

  /**
   * Map order follows insertion into the LinkedHashMap. A null branches or paths skips that entry,
   * and each one supplies its own key.
   */
  override fun render(): Map<String, Map<String, Any?>> {
    val value = LinkedHashMap<String, Any?>()

    /**
     * Each type is written by its platformValue, so ReadyForReview renders as ready_for_review; an
     * empty list leaves out the types entry entirely.
     */
    value.putIfPopulatedAny("types", types.map { it.platformValue })

    branches?.let { value.putIfPopulatedAny(it.key, it.globs) }
    paths?.let { value.putIfPopulatedAny(it.key, it.globs) }

    return mapOf("pull_request" to value)
  }

  companion object {
    @JvmStatic
    @JvmOverloads
    fun create(trigger: Configure<DSL> = Configure { }): PullRequest =
      PullRequest(DSL().apply { trigger(this) })

    operator fun invoke(trigger: DSL.() -> Unit = {}): PullRequest = create(trigger)
  }
}
