/*
 * Builds a composite action definition stored at "<name>/action.yml" and renders it as YAML
 * content. Instances come only from the companion's configure or invoke, which run a setup block
 * on the new object. render() reads displayName, the input, output and step lists, so the output
 * reflects their state at call time. It nests a runs map holding the steps under a fixed composite
 * runner.
 */
package io.melvonix.github.workflows

import io.melvonix.fs.MelvonixFile
import io.melvonix.fs.YamlContent
import io.melvonix.github.workflows.steps.Step
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAnyMap
import io.melvonix.util.putIfPopulatedRenderable

class Action private constructor(name: String, val description: String) : MelvonixFile<YamlContent>("$name/action.yml"),
        Renderable<YamlContent> {

    @JvmField
    var displayName: String? = null

    @JvmField
    val inputs = mutableListOf<Input<*>>()

    @JvmField
    val outputs = mutableListOf<Output<*>>()

    @JvmField
    val steps = mutableListOf<Step>()

    override fun render(): YamlContent {
        return YamlContent.of(mutableMapOf<String, Any?>().apply {
            putIfPopulated("name", displayName)

            putIfPopulated("description", description)

            putIfPopulated("inputs", inputs) { input -> input.name }

            putIfPopulated("outputs", outputs) { output -> output.name }

            // The nested map always holds "using": "composite", whatever steps contains.
            putIfPopulatedAnyMap("runs", mutableMapOf<String, Any?>().apply {
                put("using", "composite")
                putIfPopulatedRenderable("steps", steps)
            })
        })
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(name: String, description: String, block: Configure<Action> = Configure { }): Action {
            // apply runs the block against the new instance and returns that same instance.
            return Action(name, description).apply { block.invoke(this) }
        }

        /**
         * Lets Kotlin callers write Action(name, description) { ... }, wrapping the receiver
         * lambda in Configure.
         */
        operator fun invoke(name: String, description: String, action: Action.() -> Unit = {}): Action {
            return configure(name, description, Configure(action))
        }
    }

}
