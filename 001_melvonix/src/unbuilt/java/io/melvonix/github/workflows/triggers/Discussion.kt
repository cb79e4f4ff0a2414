/*
 * Builds the discussion trigger, whose types list is filled by a callback and rendered lowercased
 * under the discussion key.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.DiscussionType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * The constructor is private, so instances come only from configure or invoke.
 */
public class Discussion private constructor(@JvmField public val types: MutableList<DiscussionType> = mutableListOf()) : WorkflowTrigger("discussion") {
    public companion object {
        @JvmStatic
        public fun configure(trigger: Configure<Discussion> = Configure{}): Discussion = Discussion().apply { trigger.invoke(this) }

        public operator fun invoke(trigger: Discussion.() -> Unit = {}): Discussion = configure(trigger)
    }

    public override fun render(): Map<String, Map<String, Any?>> = mapOf(
        "discussion" to LinkedHashMap<String, Any?>().apply {
            putIfPopulatedAny("types", types.map { it.name.lowercase() })
        }
    )
}
