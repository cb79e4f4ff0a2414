/*
 * Builds the repository_dispatch trigger from event type names and renders it as a map under that
 * key. The constructor is private, so instances come from configure, which invoke wraps for Kotlin
 * receiver lambdas.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class RepositoryDispatch private constructor(
    @JvmField
    val types: List<String>
): WorkflowTrigger("repository_dispatch") {

    companion object {
        @JvmOverloads
        @JvmStatic
        fun configure(
            vararg types: String,
            trigger: Configure<RepositoryDispatch> = Configure {}
        ): RepositoryDispatch {
            // The types are fixed at construction, and the configure block runs only afterwards on
            // the built object.
            return RepositoryDispatch(types.toList()).apply { trigger.invoke(this) }
        }

        operator fun invoke(
            vararg types: String,
            trigger: RepositoryDispatch.() -> Unit = {}
        ): RepositoryDispatch {
            return configure(*types, trigger = Configure(trigger))
        }
    }

    override fun render(): Map<String, Map<String, Any?>> {
        return mapOf(
            "repository_dispatch" to mutableMapOf<String, Any?>().apply {
                putIfPopulatedAny("types", types)
            }
        )
    }
}
