/*
 * Builds the registry_package workflow trigger from a list of package types set through a
 * configuration block, and renders them under the "registry_package" key.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.RegistryPackageType

class RegistryPackage(@JvmField val types: MutableList<RegistryPackageType> = mutableListOf()) : WorkflowTrigger("registry_package") {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<RegistryPackage> = Configure {}): RegistryPackage =
            RegistryPackage().apply { trigger(this) }

        operator fun invoke(trigger: RegistryPackage.() -> Unit = {}) = configure(trigger)
    }

    override fun render(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Any>()

        // Each type's name is lowercased for output, so a name PUBLISHED renders as published.
        val names = types.map { it.name.lowercase() }
        map.putIfPopulated("types", names)

        return mapOf("registry_package" to map)
    }
}
