/*
 * Renders any object as block-style YAML by serialising it to JSON, parsing that back into a node
 * tree, and dumping the tree with a representer that unwraps Moshi nodes.
 */
package io.melvonix.util

import org.http4k.format.MoshiNode
import org.http4k.format.defaultDumperOptions
import org.http4k.format.unwrap
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.constructor.Constructor
import org.yaml.snakeyaml.representer.Represent
import org.yaml.snakeyaml.representer.Representer

object Yaml {

    private val dumper = defaultDumperOptions.apply {
        defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
    }

    private val yaml = org.yaml.snakeyaml.Yaml(Constructor(LoaderOptions()), NodeRepresenter, dumper, LoaderOptions())

    /**
     * The dumper receives the parsed JSON tree rather than the original object, so only node and
     * plain values reach the representer.
     */
    fun asFormatString(content: Any): String = yaml.dump(Json.parse(Json.asFormatString(content)))

    // Dumps MoshiNode values as their unwrapped plain content
    object NodeRepresenter : Representer(dumper) {
        init {
            // Registering under multiRepresenters makes snakeyaml apply this to MoshiNode
            // subclasses too, not only the exact class.
            this.multiRepresenters[MoshiNode::class.java] = Represent {
                val unwrapped = (it as MoshiNode).unwrap()
                // A representer registered for the node's own class is used first; otherwise
                // representData dispatches on the unwrapped value's type.
                representers[it.javaClass]?.let { r -> r.representData(unwrapped) } ?: representData(unwrapped)
            }
        }
    }
}
