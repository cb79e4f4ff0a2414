/*
 * Defines the check_suite trigger, whose only option is a list of suite types gathered through a
 * mutable DSL and exposed as a read-only List once create builds the instance; render nests those
 * types under check_suite.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.CheckSuiteType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

public class CheckSuite private constructor(dsl: DSL) : WorkflowTrigger("check_suite") {
    @JvmField
    public val types: List<CheckSuiteType> = dsl.types

    public class DSL(
        @JvmField
        public val types: MutableList<CheckSuiteType> = mutableListOf()
    )

    override fun render(): Map<String, Map<String, Any?>> = mapOf(
        "check_suite" to mutableMapOf<String, Any?>().apply {
            /**
             * Each type is written by its platformValue, e.g. Completed renders as completed; an
             * empty list omits the types key.
             */
            putIfPopulatedAny("types", types.map { it.platformValue })
        }
    )

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun create(trigger: Configure<DSL> = Configure { }): CheckSuite =
            CheckSuite(DSL().apply { trigger.invoke(this) })

        public operator fun invoke(trigger: DSL.() -> Unit = {}): CheckSuite = create(Configure(trigger))
    }
}
