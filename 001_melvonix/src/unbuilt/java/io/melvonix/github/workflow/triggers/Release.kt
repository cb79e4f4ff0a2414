/*
 * Builds the release trigger of a workflow. The constructor is private, so instances come only
 * from the companion, which creates an empty one and runs the caller's configuration on it; render
 * then emits the collected types under a "release" key. Event holds the fields delivered with such
 * a trigger.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.ReleaseAction
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.ReleaseType

class Release private constructor(
  @JvmField public val types: MutableList<ReleaseType> = mutableListOf()
) : WorkflowTrigger(on = "release") {
  public companion object {
    @JvmOverloads
    @JvmStatic
    public fun configure(trigger: Configure<Release> = Configure {}): Release =
        Release().also(trigger::invoke)

    public operator fun invoke(trigger: Release.() -> Unit = {}): Release = configure(trigger)
  }

  public override fun render(): Map<String, Map<String, Any>> {
    val contents = mutableMapOf<String, Any>().apply {
      // Each type's name is lowercased, so a type named PUBLISHED is written as "published".
      putIfPopulated("types", types.map { it.name.lowercase() })
    }

    return mapOf("release" to contents)
  }

  public data class Event(
    override val repository: Repository,
    override val sender: User,
    public val action: ReleaseAction,
    public val release: io.melvonix.github.api.Release
  ) : GitHubEvent
}
