/*
 * Builds the registry_package workflow trigger, rendering its types as one list under "types"
 * inside a map keyed "registry_package"; the companion creates an empty instance and runs the
 * caller's callback on it.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.RegistryPackageType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

public class RegistryPackage(
    @JvmField public val types: MutableList<RegistryPackageType> = mutableListOf(),
) : WorkflowTrigger("registry_package") {
    override fun render(): Map<String, Map<String, Any>> = mapOf(
        "registry_package" to LinkedHashMap<String, Any>().apply {
            // Each type is written as its name in lower case, so a name UPDATED becomes "updated".
            putIfPopulatedAny(
                "types",
                types.map { it.name.lowercase() },
            )
        },
    )

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(trigger: Configure<RegistryPackage> = Configure {}): RegistryPackage =
            RegistryPackage().apply { trigger.invoke(this) }

        public operator fun invoke(trigger: RegistryPackage.() -> Unit = {}): RegistryPackage = configure(trigger)
    }
}
