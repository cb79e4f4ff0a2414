package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.MilestoneType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class Milestone private constructor(dsl: DSL) : WorkflowTrigger("milestone") {

    @JvmField
    val types = dsl.types

    class DSL(@JvmField val types: MutableList<MilestoneType> = mutableListOf())

    override fun render() = mapOf(
        "milestone" to mutableMapOf<String, Any?>().apply {
            /**
             * Each type is written by its platformValue, e.g. "closed"; with no types the key is
             * left out and all milestone activities trigger.
             */
            putIfPopulatedAny("types", types.map { it.platformValue })
        }
    )

    companion object {
        // Kotlin lambda entry point that delegates to create, keeping Java and Kotlin construction
        // identical.
        operator fun invoke(trigger: DSL.() -> Unit = {}) = create(trigger)

        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure {}) = Milestone(DSL().apply { trigger.invoke(this) })
    }
}
