/*
 * Builds the discussion_comment workflow trigger. A DSL collects activity types, and create runs a
 * configuration block on a fresh DSL before handing it to the private constructor. render then
 * turns those types into a map keyed by the event name.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.DiscussionCommentType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class DiscussionComment private constructor(dsl: DSL) : WorkflowTrigger(on = "discussion_comment") {

    /**
     * Holds the DSL's own list, not a copy, so later edits to that list show up in render.
     */
    @JvmField val types = dsl.types

    /**
     * Output is keyed by the event name, e.g. {"discussion_comment": {"types": ["created"]}} for
     * Created.
     */
    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            on to buildMap<String, Any> {
                putIfPopulatedAny(
                    "types",
                    types.map { it.platformValue }
                )
            }
        )
    }

    class DSL @JvmOverloads constructor(
        @JvmField val types: MutableList<DiscussionCommentType> = mutableListOf(),
    )

    companion object {
        @JvmOverloads @JvmStatic
        fun create(
            trigger: Configure<DSL> = Configure {}
        ): DiscussionComment {
            return DiscussionComment(DSL().apply { trigger.invoke(this) })
        }

        operator fun invoke(
            trigger: DSL.() -> Unit = {}
        ): DiscussionComment = create(trigger)
    }

}
