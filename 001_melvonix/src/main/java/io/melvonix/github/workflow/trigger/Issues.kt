/*
 * Builds the issues workflow trigger. Callers set activity types through a DSL, either via create
 * with a Configure block or via the invoke operator, and render writes them under the "issues"
 * key.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.IssueType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class Issues private constructor(dsl: DSL) : WorkflowTrigger(on = "issues") {

    @JvmField val types = dsl.types

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            on to buildMap<String, Any> {
                // Each type is written by its platformValue, e.g. "opened"; with no types, the
                // "types" key is omitted.
                putIfPopulatedAny(
                    "types",
                    types.map { it.platformValue }
                )
            }
        )
    }

    class DSL @JvmOverloads constructor(
        @JvmField val types: MutableList<IssueType> = mutableListOf(),
    )

    companion object {
        @JvmOverloads @JvmStatic
        fun create(
            trigger: Configure<DSL> = Configure {}
        ): Issues {
            return Issues(DSL().apply { trigger.invoke(this) })
        }

        /**
         * Lets Kotlin code write Issues { ... } by forwarding the receiver lambda to create.
         */
        operator fun invoke(
            trigger: DSL.() -> Unit = {}
        ): Issues = create(trigger)
    }

}
