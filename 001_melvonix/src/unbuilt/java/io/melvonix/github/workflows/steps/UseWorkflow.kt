/*
 * Describes a step that calls a reusable workflow, built through the companion's configure or
 * invoke, which create the step and run the caller's block on it before returning it. The block
 * fills the mutable lists, the two Settings and the optional fields. render then turns the step
 * into a map: it takes the base Step map and adds the workflow reference and the other fields
 * under their keys.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.github.workflows.Output
import io.melvonix.github.workflows.Path
import io.melvonix.github.workflows.Secret
import io.melvonix.github.workflows.Settings
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated

/**
 * Step that calls a reusable workflow.
 */
class UseWorkflow private constructor(
    val workflow: String,
    name: String? = null
) : Step(name) {
    var outputs = mutableListOf<Output<*>>()
    var secrets = mutableListOf<Secret<*>>()
    val env = Settings()
    val with = Settings()
    var timeoutMinutes: Int? = null
    var continueOnError: Boolean? = null
    var workingDirectory: Path? = null

    /**
     * toMutableMap gives a fresh map, so the keys added below do not write into the map the parent
     * returned.
     */
    override fun render(): MutableMap<String, Any> = super.render().toMutableMap().apply {
        putIfPopulated("uses", workflow)
        // The lambda picks each output's name, so only names are passed on, not the output
        // objects.
        putIfPopulated("outputs", outputs) {
            it.name
        }
        // takeIf turns an empty Settings into null before it is handed on.
        putIfPopulated("with", with.takeIf { it.isNotEmpty() })
        putIfPopulated("secrets", secrets) { it.name }
        putIfPopulated("env", env.takeIf { it.isNotEmpty() })
        putIfPopulated("timeout-minutes", timeoutMinutes)
        putIfPopulated("continue-on-error", continueOnError)
        putIfPopulated("working-directory", workingDirectory)
    }

    companion object {
        @JvmOverloads
        @JvmStatic
        fun configure(workflow: String, name: String? = null, step: Configure<UseWorkflow> = Configure {}): UseWorkflow {
            // The block runs after construction, so every value it sets is in place when the step
            // is returned.
            return UseWorkflow(workflow, name).apply { step.invoke(this) }
        }

        /**
         * Gives Kotlin callers the UseWorkflow(workflow) { ... } form by forwarding to configure.
         */
        operator fun invoke(workflow: String, name: String? = null, step: UseWorkflow.() -> Unit = {}): UseWorkflow =
            configure(workflow, name, step)
    }
}
