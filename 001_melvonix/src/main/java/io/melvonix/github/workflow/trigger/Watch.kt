/*
 * Models the watch trigger: create runs a configure block on a fresh DSL, the private constructor
 * keeps its types list, and render maps that list to a single watch entry.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.WatchType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

@Suppress("unused")
class Watch private constructor(dsl: DSL) : WorkflowTrigger("watch") {

    @JvmField
    val types = dsl.types

    class DSL(
        @JvmField
        val types: MutableList<WatchType> = mutableListOf()
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure { }): Watch =
            Watch(DSL().apply { trigger.invoke(this) })

        operator fun invoke(trigger: DSL.() -> Unit = {}): Watch = create(Configure(trigger))
    }

    override fun render(): Map<String, Map<String, Any>> {
        val content = mutableMapOf<String, Any>()

        // Each type is written by its platformValue, so Started renders as "started" whatever the
        // constant's name.
        content.putIfPopulatedAny("types", types.map { it.platformValue })
        return mapOf("watch" to content)
    }
}
