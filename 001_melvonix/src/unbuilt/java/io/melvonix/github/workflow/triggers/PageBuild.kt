/*
 * Represents the "page_build" trigger, which takes no settings. Configure returns the single
 * object, render yields an empty block, and Event carries the build and id.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User

object PageBuild : WorkflowTrigger(on = "page_build") {

  @JvmStatic
  fun configure(): PageBuild {
    return this
  }

  override fun render(): Map<String, Map<String, Any>> {
    return mapOf("page_build" to mapOf())
  }

  data class Event(
    override val repository: Repository,
    override val sender: User,
    val id: Long,
    val build: io.melvonix.github.api.PageBuild,
  ) : GitHubEvent
}
