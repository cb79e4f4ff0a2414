/*
 * Builds the check_run workflow trigger: a DSL collects check-run types, the companion's create
 * runs the configurer on a fresh DSL and hands it to the private constructor, and render emits a
 * single-entry map from check_run to its options.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.CheckRunType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

public class CheckRun private constructor(dsl: DSL) : WorkflowTrigger("check_run") {
    @JvmField
    public val types: List<CheckRunType> = dsl.types

    public class DSL(
        @JvmField
        public val types: MutableList<CheckRunType> = mutableListOf()
    )

    override fun render(): Map<String, Map<String, Any?>> = mapOf(
        "check_run" to mutableMapOf<String, Any?>().apply {
            /**
             * Each type is written by its platformValue, so RequestedAction renders as
             * requested_action; an empty list omits the types key.
             */
            putIfPopulatedAny("types", types.map { it.platformValue })
        }
    )

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun create(trigger: Configure<DSL> = Configure { }): CheckRun =
            CheckRun(DSL().apply { trigger.invoke(this) })

        // Kotlin entry point: the receiver lambda is wrapped in Configure and routed through
        // create.
        public operator fun invoke(trigger: DSL.() -> Unit = {}): CheckRun = create(Configure(trigger))
    }
}
