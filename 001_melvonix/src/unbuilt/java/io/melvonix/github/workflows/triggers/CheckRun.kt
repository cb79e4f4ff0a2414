/*
 * Builds the check_run trigger: configure creates an instance, lets a callback fill its types
 * list, and render turns that list into a nested map.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.CheckRunType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

public class CheckRun(@JvmField public val types: MutableList<CheckRunType> = mutableListOf()) : WorkflowTrigger("check_run") {
    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(trigger: Configure<CheckRun> = Configure {}): CheckRun = CheckRun().apply { trigger.invoke(this) }

        public operator fun invoke(trigger: CheckRun.() -> Unit = {}): CheckRun = configure(trigger)
    }

    public override fun render(): Map<String, Map<String, Any?>> = mapOf(
        "check_run" to LinkedHashMap<String, Any?>().apply {
            // Each enum constant's name is lowercased, so a constant named ABC_DEF renders as
            // abc_def.
            putIfPopulatedAny("types", types.map { it.name.lowercase() })
        }
    )
}
