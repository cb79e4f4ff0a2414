/*
 * Builds a registry_package workflow trigger whose package types are fixed once at creation from a
 * configured DSL, then renders them under that event name.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.RegistryPackageType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Runs your workflow anytime a package is published or updated.
 */
class RegistryPackage private constructor(dsl: DSL) : WorkflowTrigger(on = "registry_package") {
    /** Which types of RegistryPackage should trigger the workflow? */
    @JvmField
    val types: List<RegistryPackageType> = dsl.types

    /**
     * Filled by the configure block before the private constructor reads its types list.
     */
    class DSL(
        @JvmField val types: MutableList<RegistryPackageType> = mutableListOf(),
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure {}): RegistryPackage = RegistryPackage(DSL().apply { trigger(this) })
        /**
         * Kotlin lambda form that delegates to create, so both entry points configure a fresh DSL.
         */
        operator fun invoke(trigger: DSL.() -> Unit = {}): RegistryPackage = create(trigger)
    }

    override fun render(): Map<String, Map<String, Any?>> = mutableMapOf<String, Any?>().apply {
        // Each type is written by its platformValue, not its Kotlin name.
        putIfPopulatedAny(key = "types", value = types.map { it.platformValue })
    }.let { settings -> mapOf("registry_package" to settings) }
}
