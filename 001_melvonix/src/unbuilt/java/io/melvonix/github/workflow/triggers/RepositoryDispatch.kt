/*
 * Builds a workflow's repository_dispatch trigger, whose types are plain strings. Instances can be
 * made directly or through the companion, which runs the caller's configuration on a fresh empty
 * one; render places the types under a "repository_dispatch" key. Event carries the dispatch
 * payload, with installation null unless supplied.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Installation
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated

public class RepositoryDispatch(
  @JvmField public val types: MutableList<String> = mutableListOf()
) : WorkflowTrigger(on = "repository_dispatch") {
  public companion object {
    @JvmOverloads
    @JvmStatic
    public fun configure(
      trigger: Configure<RepositoryDispatch> = Configure {}
    ): RepositoryDispatch = RepositoryDispatch().also(trigger::invoke)

    public operator fun invoke(trigger: RepositoryDispatch.() -> Unit = {}): RepositoryDispatch =
        configure(trigger)
  }

  public override fun render(): Map<String, Map<String, Any>> {
    val contents = mutableMapOf<String, Any>().apply {
      // Strings go in as given, with no case change.
      putIfPopulated("types", types)
    }

    return mapOf("repository_dispatch" to contents)
  }

  public data class Event(
    override val repository: Repository,
    override val sender: User,
    public val action: String,
    public val branch: String,
    public val clientPayload: Map<String, Any>,
    public val installation: Installation? = null
  ) : GitHubEvent
}
