/*
 * Represents the "public" trigger, which takes no settings. Configure returns the single object,
 * and render yields an empty block keyed "public".
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User

object Public : WorkflowTrigger(on = "public") {

  @JvmStatic
  fun configure(): Public {
    return this
  }

  override fun render(): Map<String, Map<String, Any>> {
    return mapOf("public" to mapOf())
  }

  data class Event(
    override val repository: Repository,
    override val sender: User,
  ) : GitHubEvent
}
