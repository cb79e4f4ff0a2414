/*
 * Builds the issue_comment workflow trigger from a configuration block. create applies the block
 * to a fresh DSL, and the private constructor keeps the DSL's type list. render emits that list
 * under the event name.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.IssueCommentType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class IssueComment private constructor(dsl: DSL) : WorkflowTrigger(on = "issue_comment") {

    @JvmField val types = dsl.types

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            on to buildMap<String, Any> {
                // Each type is written by its platformValue, e.g. "edited"; with no types, the
                // "types" key is omitted.
                putIfPopulatedAny(
                    "types",
                    types.map { it.platformValue }
                )
            }
        )
    }

    class DSL @JvmOverloads constructor(
        @JvmField val types: MutableList<IssueCommentType> = mutableListOf(),
    )

    companion object {
        @JvmOverloads @JvmStatic
        fun create(
            trigger: Configure<DSL> = Configure {}
        ): IssueComment {
            // The DSL is fully configured before construction, so the trigger captures the list as
            // the block left it.
            return IssueComment(DSL().apply { trigger.invoke(this) })
        }

        operator fun invoke(
            trigger: DSL.() -> Unit = {}
        ): IssueComment = create(trigger)
    }

}
