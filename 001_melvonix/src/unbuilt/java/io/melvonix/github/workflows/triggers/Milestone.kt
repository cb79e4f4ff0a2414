/*
 * Builds the milestone trigger: configure creates a Milestone and runs the caller's block to add
 * types. render nests the lowercased type names under the milestone key, in the same way as the
 * label trigger.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.MilestoneType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Because the constructor is private, callers outside this class can create a Milestone only
 * through the companion's configure or invoke.
 */
class Milestone private constructor(
    @JvmField val types: MutableList<MilestoneType> = mutableListOf()
) : WorkflowTrigger("milestone") {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<Milestone> = Configure { }): Milestone =
            Milestone().apply { trigger.invoke(this) }

        operator fun invoke(trigger: Milestone.() -> Unit = {}): Milestone = configure(trigger)
    }

    override fun render() = mapOf(
        "milestone" to mutableMapOf<String, Any?>().apply {
            putIfPopulatedAny(
                key = "types",
                values = types.map { type -> type.name.lowercase() }
            )
        }
    )
}
