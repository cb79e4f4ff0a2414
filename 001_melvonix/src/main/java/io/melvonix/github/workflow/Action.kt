/*
 * Models a composite action stored at "<name>/action.yml". A Java caller uses create with a
 * Configure block, and a Kotlin caller uses invoke with a receiver lambda. Both fill a DSL holder,
 * which the private constructor reads once. render builds the YAML map. Inputs and outputs are
 * keyed by their name. Steps go under "runs", next to using=composite.
 */
package io.melvonix.github.workflow

import io.melvonix.fs.MelvonixFile
import io.melvonix.fs.YamlContent
import io.melvonix.github.workflow.step.Step
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAnyMap
import io.melvonix.util.putIfPopulatedRenderable

/**
 * name only forms the file path; the rendered "name" key comes from displayName, and name is not
 * kept as a field.
 */
class Action private constructor(name: String, @JvmField val description: String, dsl: DSL) :
    MelvonixFile<YamlContent>("$name/action.yml"),
    Renderable<YamlContent> {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            name: String,
            description: String,
            block: Configure<DSL> = Configure {}
        ) =
            Action(name, description, DSL().apply { block.invoke(this) })

        /**
         * Kotlin entry point that passes the receiver lambda on to create as its configuration
         * block.
         */
        operator fun invoke(
            name: String,
            description: String,
            action: DSL.() -> Unit = {}
        ) = create(name, description, action)
    }

    class DSL(
        @JvmField var displayName: String? = null,
        @JvmField val inputs: MutableList<Input<*>> = mutableListOf(),
        @JvmField val outputs: MutableList<Output<*>> = mutableListOf(),
        @JvmField val steps: MutableList<Step> = mutableListOf()
    ) {
    }

    @JvmField
    val displayName = dsl.displayName
    /**
     * The list fields hold the DSL's own list objects, not copies, so later changes to those lists
     * show up in render.
     */
    @JvmField
    val inputs = dsl.inputs
    @JvmField
    val outputs = dsl.outputs
    @JvmField
    val steps = dsl.steps

    override fun render(): YamlContent =
        YamlContent.of(mutableMapOf<String, Any>().apply {
            putIfPopulated("name", displayName)
            putIfPopulated("description", description)
            putIfPopulated("inputs", inputs) { it.name }
            putIfPopulated("outputs", outputs) { it.name }
            putIfPopulatedAnyMap(
                "runs",
                mutableMapOf<String, Any>().apply {
                    // "using" is always put, so the runs map handed on is never empty even with no
                    // steps.
                    put("using", "composite")
                    putIfPopulatedRenderable("steps", steps)
                }
            )
        })
}
