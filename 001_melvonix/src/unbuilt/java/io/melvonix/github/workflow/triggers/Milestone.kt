/*
 * Builds the "milestone" workflow trigger. Callers fill its types list through configure or
 * invoke, and render turns that list into a block keyed "milestone". Event holds the payload
 * fields of this trigger.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.MilestoneType

class Milestone private constructor(
  @JvmField
  val types: MutableList<MilestoneType> = mutableListOf()
) : WorkflowTrigger(on = "milestone") {

  override fun render(): Map<String, Map<String, Any>> {
    val blockData = mutableMapOf<String, Any>()
    // Each type's name is lowercased, so an entry named CREATED is written as "created".
    blockData.putIfPopulated("types", types.map { it.name.lowercase() })

    return mapOf("milestone" to blockData)
  }

  companion object {

    @JvmStatic
    @JvmOverloads
    fun configure(trigger: Configure<Milestone> = Configure {}): Milestone {
      // The configure block runs on a fresh instance whose types list starts empty, and that same
      // instance is returned.
      return Milestone().apply { trigger.invoke(this) }
    }

    /**
     * Lets Kotlin callers write Milestone { ... }, handing the receiver lambda on to configure.
     */
    operator fun invoke(trigger: Milestone.() -> Unit = {}): Milestone {
      return Milestone.configure(trigger)
    }
  }

  data class Event(
    override val repository: Repository,
    override val sender: User,
    val action: String,
    val milestone: io.melvonix.github.api.Milestone,
    val changes: Map<String, Any?>? = null,
  ) : GitHubEvent
}
