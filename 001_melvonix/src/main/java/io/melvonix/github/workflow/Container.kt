/*
 * Describes a job container as an image plus optional env, ports, volumes and options. The create
 * and invoke methods fill a DSL, and the constructor reads its values once. render turns these
 * into a map in which image is always present.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny
import io.melvonix.util.putIfPopulatedAnyMap

class Container private constructor(@JvmField val image: String, dsl: DSL) :
    Renderable<Map<String, Any>> {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            image: String,
            configure: Configure<DSL> = Configure {}
        ) = Container(image, DSL().apply { configure.invoke(this) })

        operator fun invoke(
            image: String,
            container: DSL.() -> Unit = {}
        ) = create(image, container)
    }

    class DSL(
        @JvmField var env: Settings = Settings(),
        @JvmField val ports: MutableList<Long> = mutableListOf(),
        @JvmField val volumes: MutableList<String> = mutableListOf(),
        @JvmField var options: String? = null
    )

    @JvmField
    val env = dsl.env.render()
    @JvmField
    val ports = dsl.ports
    @JvmField
    val volumes = dsl.volumes
    @JvmField
    val options = dsl.options

    override fun render(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("image", image)
        // An empty env map becomes null here, so it is passed on as absent rather than as an empty
        // map.
        putIfPopulatedAnyMap("env", env.takeIf { it.isNotEmpty() })
        putIfPopulatedAny("ports", ports)
        putIfPopulatedAny("volumes", volumes)
        putIfPopulated("options", options)
    }
}
