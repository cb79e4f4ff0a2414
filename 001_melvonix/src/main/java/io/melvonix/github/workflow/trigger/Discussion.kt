/*
 * Configures the discussion trigger: discussion types are appended to the DSL's mutable list
 * inside a create or invoke block, the built trigger keeps that list as types, and render writes
 * them as the options of a single discussion entry.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.DiscussionType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

public class Discussion private constructor(dsl: DSL) : WorkflowTrigger("discussion") {
    @JvmField
    public val types: List<DiscussionType> = dsl.types

    public class DSL(
        @JvmField
        public val types: MutableList<DiscussionType> = mutableListOf()
    )

    override fun render(): Map<String, Map<String, Any?>> = mapOf(
        "discussion" to mutableMapOf<String, Any?>().apply {
            /**
             * Each type is written by its platformValue, so CategoryChanged renders as
             * category_changed; an empty list omits the types key.
             */
            putIfPopulatedAny("types", types.map { it.platformValue })
        }
    )

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun create(trigger: Configure<DSL> = Configure { }): Discussion =
            Discussion(DSL().apply { trigger.invoke(this) })

        public operator fun invoke(trigger: DSL.() -> Unit = {}): Discussion = create(Configure(trigger))
    }
}
