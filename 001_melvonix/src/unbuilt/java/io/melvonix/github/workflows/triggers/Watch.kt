/*
 * Builds the watch trigger from WatchType entries that the configure block adds after
 * construction. render lowercases each entry's name and passes the resulting list to
 * putIfPopulatedAny under types.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.WatchType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class Watch private constructor(
    @JvmField
    val types: MutableList<WatchType> = mutableListOf()
): WorkflowTrigger("watch") {

    companion object {
        @JvmOverloads
        @JvmStatic
        fun configure(
            trigger: Configure<Watch> = Configure {}
        ): Watch {
            // Because types is a val MutableList, the block must add entries rather than assign a
            // new list.
            return Watch().apply { trigger.invoke(this) }
        }

        operator fun invoke(
            trigger: Watch.() -> Unit = {}
        ): Watch {
            return configure(Configure(trigger))
        }
    }

    override fun render(): Map<String, Map<String, Any?>> {
        return mapOf(
            "watch" to mutableMapOf<String, Any?>().apply {
                // An entry whose name is ABC is emitted as abc.
                putIfPopulatedAny("types", types.map { it.name.lowercase() })
            }
        )
    }
}
