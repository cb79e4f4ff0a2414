/*
 * Builds the repository_dispatch trigger. create puts any vararg type names into a fresh DSL and
 * then runs the configure block. render writes the resulting list under repository_dispatch
 * through putIfPopulatedAny.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class RepositoryDispatch private constructor(
    dsl: DSL
) : WorkflowTrigger("repository_dispatch") {
    class DSL(
        @JvmField
        val types: MutableList<String> = mutableListOf()
    )

    @JvmField
    val types = dsl.types

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "repository_dispatch" to LinkedHashMap<String, Any>().apply {
                putIfPopulatedAny("types", types)
            }
        )
    }

    companion object {
        operator fun invoke(
            vararg types: String,
            trigger: DSL.() -> Unit = {}
        ) = create(*types, trigger = trigger)

        @JvmStatic
        @JvmOverloads
        fun create(
            vararg types: String,
            trigger: Configure<DSL> = Configure {}
        ): RepositoryDispatch {
            val dsl = DSL().apply {
                // The vararg names go in before the block runs, so create("a") { types.add("b") }
                // renders [a, b].
                this.types.addAll(types.toList())
                trigger.invoke(this)
            }
            return RepositoryDispatch(dsl)
        }
    }
}
