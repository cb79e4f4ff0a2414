/*
 * Models the issues trigger: a private constructor, a configure that applies the caller's block to
 * a fresh instance, and render mapping types to lowercased names under the issues key.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.IssueType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class Issues private constructor(
        @JvmField val types: MutableList<IssueType> = mutableListOf()
) : WorkflowTrigger("issues") {
    override fun render(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Any>()
        val renderedTypes = types.map { it.name.lowercase() }
        putIfPopulatedAny(map, "types", renderedTypes)
        return mapOf("issues" to map)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<Issues> = Configure {}): Issues {
            // also runs the block on the new instance and then returns that instance.
            return Issues().also { trigger(it) }
        }

        // Kotlin DSL entry point: Issues { ... }
        operator fun invoke(trigger: Issues.() -> Unit = {}): Issues = configure(trigger)
    }
}
