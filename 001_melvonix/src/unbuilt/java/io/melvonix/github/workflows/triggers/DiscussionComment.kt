/*
 * Models the discussion_comment trigger: callers fill the mutable types list directly or through
 * configure or the invoke DSL block, and render emits it as a one-entry map keyed by the event
 * name.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.DiscussionCommentType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class DiscussionComment(
        @JvmField val types: MutableList<DiscussionCommentType> = mutableListOf()
) : WorkflowTrigger("discussion_comment") {
    override fun render(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Any>()

        // Enum names are lowercased and kept in list order, so a constant EDITED would render as
        // edited.
        val renderedTypes = types.map { it.name.lowercase() }
        putIfPopulatedAny(map, "types", renderedTypes)

        return mapOf("discussion_comment" to map)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<DiscussionComment> = Configure {}): DiscussionComment {
            val discussionComment = DiscussionComment()
            trigger(discussionComment)
            return discussionComment
        }

        // Kotlin DSL entry point: DiscussionComment { ... }
        operator fun invoke(trigger: DiscussionComment.() -> Unit = {}): DiscussionComment = configure(trigger)
    }
}
