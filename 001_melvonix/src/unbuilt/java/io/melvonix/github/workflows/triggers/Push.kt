/*
 * Builds the push trigger of a workflow: render emits one map keyed "push" whose entries come from
 * the branch, path and tag settings, and the companion builds a default instance and hands it to a
 * caller's callback for setup.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.Tag
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedValues

public class Push(
    @JvmField public var branches: Branches = Branches.Only(),
    @JvmField public var paths: Paths = Paths.Only(),
    @JvmField public var tags: List<Tag> = mutableListOf(),
) : WorkflowTrigger("push") {
    override fun render(): Map<String, Map<String, Any>> = mapOf(
        "push" to LinkedHashMap<String, Any>().apply {
            putIfPopulated(branches)
            putIfPopulated(paths)
            // Tags are split by isIgnored: those not ignored go under "tags", and ignored ones go
            // under "tags-ignore".
            putIfPopulatedValues(
                "tags",
                tags.filter { !it.isIgnored },
            )
            putIfPopulatedValues(
                "tags-ignore",
                tags.filter { it.isIgnored },
            )
        },
    )

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(trigger: Configure<Push> = Configure {}): Push = Push().apply { trigger.invoke(this) }

        public operator fun invoke(trigger: Push.() -> Unit = {}): Push = configure(trigger)
    }
}
