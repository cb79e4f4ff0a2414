/*
 * Describes a job container as an image plus optional env, ports, volumes and options, rendered
 * into a map. Instances come only from configure or invoke, which run a setup block after
 * construction. Because the lists and fields stay mutable, render() reflects their state when it
 * is called.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny

class Container private constructor(@JvmField var image: String) : Renderable<Map<String, Any?>> {
    @JvmField
    var env: Settings = Settings()

    @JvmField
    val ports = mutableListOf<Long>()

    @JvmField
    val volumes = mutableListOf<String>()

    @JvmField
    var options: String? = null

    override fun render(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            // image is put unconditionally; every other key goes through a putIfPopulated helper.
            put("image", image)
            // An empty Settings is turned into null before reaching the helper.
            putIfPopulated("env", if (env.isNotEmpty()) env else null)
            putIfPopulatedAny("ports", ports)
            putIfPopulatedAny("volumes", volumes)
            putIfPopulated("options", options)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(image: String, configure: Configure<Container> = Configure { }): Container {
            return Container(image).apply { configure.invoke(this) }
        }

        operator fun invoke(image: String, container: Container.() -> Unit = {}): Container {
            return configure(image, Configure(container))
        }
    }

}
