package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.LabelType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class Label private constructor(dsl: DSL) : WorkflowTrigger("label") {

    @JvmField
    val types = dsl.types

    class DSL(@JvmField val types: MutableList<LabelType> = mutableListOf())

    override fun render() = mapOf(
        "label" to mutableMapOf<String, Any?>().apply {
            /**
             * Each type is written by its platformValue, e.g. "created"; an empty list omits
             * "types" so every label activity triggers.
             */
            putIfPopulatedAny("types", types.map { it.platformValue })
        }
    )

    companion object {
        // Kotlin lambda entry point; delegates to create so both paths build the DSL the same way.
        operator fun invoke(trigger: DSL.() -> Unit = {}) = create(trigger)

        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure {}) = Label(DSL().apply { trigger.invoke(this) })
    }
}
