/*
 * Builds the release workflow trigger, rendering its types in lower case under "types" in a map
 * keyed "release".
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.ReleaseType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * The constructor is private, so instances come only from configure or invoke, which start from an
 * empty types list and then apply the callback; the list stays mutable afterwards.
 */
public class Release private constructor(
    @JvmField public val types: MutableList<ReleaseType> = mutableListOf(),
) : WorkflowTrigger(
    on = "release",
) {
    override fun render(): Map<String, Map<String, Any>> = mapOf(
        "release" to LinkedHashMap<String, Any>().apply {
            putIfPopulatedAny(
                "types",
                types.map { it.name.lowercase() },
            )
        },
    )

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(trigger: Configure<Release> = Configure {}): Release =
            Release().apply { trigger.invoke(this) }

        public operator fun invoke(trigger: Release.() -> Unit = {}): Release = configure(trigger)
    }
}
