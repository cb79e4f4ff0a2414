/*
 * A callback fills the check_suite trigger's types list after construction, and render emits the
 * types lowercased under the check_suite key.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.CheckSuiteType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

public class CheckSuite(@JvmField public val types: MutableList<CheckSuiteType> = mutableListOf()) : WorkflowTrigger("check_suite") {
    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(trigger: Configure<CheckSuite> = Configure{}): CheckSuite = CheckSuite().apply { trigger.invoke(this) }

        /**
         * This operator lets Kotlin code write CheckSuite { types += ... } and passes the receiver
         * lambda on to configure.
         */
        public operator fun invoke(trigger: CheckSuite.() -> Unit = {}): CheckSuite = configure(trigger)
    }

    public override fun render(): Map<String, Map<String, Any?>> = mapOf(
        "check_suite" to LinkedHashMap<String, Any?>().apply {
            putIfPopulatedAny("types", types.map { it.name.lowercase() })
        }
    )
}
