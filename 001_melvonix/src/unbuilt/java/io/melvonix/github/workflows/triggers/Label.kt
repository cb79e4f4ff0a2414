/*
 * Builds the label trigger: configure creates a Label and runs the caller's Configure block on it
 * to fill types. render then nests the types under the label key as lowercased enum names.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.LabelType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class Label(
    @JvmField val types: MutableList<LabelType> = mutableListOf()
) : WorkflowTrigger("label") {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<Label> = Configure { }): Label =
            Label().apply { trigger.invoke(this) }

        operator fun invoke(trigger: Label.() -> Unit = {}): Label = configure(trigger)
    }

    override fun render() = mapOf(
        "label" to mutableMapOf<String, Any?>().apply {
            // An enum constant named CREATED would appear in this list as the string created.
            putIfPopulatedAny(
                key = "types",
                values = types.map { type -> type.name.lowercase() }
            )
        }
    )
}
