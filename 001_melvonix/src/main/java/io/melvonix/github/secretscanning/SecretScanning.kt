package io.melvonix.github.secretscanning

import io.melvonix.fs.MelvonixFile
import io.melvonix.fs.YamlContent
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Represents the GitHub secret scanning configuration.
 * Contains paths to ignore while scanning for secrets.
 */
class SecretScanning private constructor(dsl: DSL) : MelvonixFile<YamlContent>("secret_scanning.yml") {
    class DSL {
        /**
         * Paths to ignore when scanning for secrets.
         */
        @JvmField
        val pathsIgnore: MutableList<String> = mutableListOf()
    }

    /**
     * Shares the DSL's mutable list instead of copying it, so later changes to the builder list
     * show up here.
     */
    @JvmField
    val pathsIgnore: List<String> = dsl.pathsIgnore

    override fun render(): YamlContent {
        return YamlContent.of(
            LinkedHashMap<String, Any>().apply {
                // The key is only written when the list has entries, so an empty list leaves the
                // rendered YAML without paths-ignore.
                putIfPopulatedAny("paths-ignore", pathsIgnore)
            },
        )
    }

    companion object {
        /**
         * Creates a SecretScanning configuration using a builder-style DSL.
         * @param configuration The configuration block
         * @return A configured SecretScanning instance
         */
        operator fun invoke(configuration: DSL.() -> Unit = {}): SecretScanning = create(Configure(configuration))
        
        /**
         * Creates a SecretScanning configuration using Java-friendly Configure block.
         * @param block The configuration block
         * @return A configured SecretScanning instance
         */
        @JvmStatic
        @JvmOverloads
        fun create(block: Configure<DSL> = Configure { }): SecretScanning = SecretScanning(DSL().apply {
            // Configuration runs on a fresh DSL before construction, so each instance starts from
            // empty settings.
            block.invoke(this)
        })
    }
}
