/*
 * Models the dependabot.yml file. A DSL collects the schema version, the update entries, and the
 * named registries and groups, and render turns them into YAML content. Construction follows the
 * same create/invoke path as the other builders here, and the constructor takes the DSL's
 * collection references once.
 */
package io.melvonix.github.dependabot

import io.melvonix.fs.MelvonixFile
import io.melvonix.fs.YamlContent
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedRenderable
import io.melvonix.util.putIfPopulatedStringMapRenderable

class Dependabot private constructor(
    dsl: DSL
): MelvonixFile<YamlContent>("dependabot.yml") {

    @JvmField val version = dsl.version
    @JvmField val updates = dsl.updates
    @JvmField val registries = dsl.registries
    @JvmField val groups = dsl.groups

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            block: Configure<DSL> = Configure {}
        ): Dependabot {
            return Dependabot(DSL().apply { block.invoke(this) })
        }

        operator fun invoke(
            configuration: DSL.() -> Unit = {}
        ): Dependabot {
            return create(configuration)
        }
    }

    class DSL {
        /**
         * This field is non-null with a default of 2, so render always receives a version value.
         */
        @JvmField var version: Int = 2
        @JvmField val updates = mutableListOf<Update>()
        @JvmField val registries = mutableMapOf<String, Registry>()
        @JvmField val groups = mutableMapOf<String, Group>()
    }

    override fun render(): YamlContent {
        // Entries go in as version, groups, registries, then updates, and buildMap keeps that
        // insertion order in the map given to YamlContent.of.
        val map = buildMap {
            putIfPopulated("version", version)
            putIfPopulatedStringMapRenderable("groups", groups)
            putIfPopulatedStringMapRenderable("registries", registries)
            putIfPopulatedRenderable("updates", updates)
        }

        return YamlContent.of(map)
    }

}
