package io.melvonix.github.codeowners

import io.melvonix.util.Configure
import io.melvonix.util.TextContent
import io.melvonix.fs.MelvonixFile

/**
 * The CODEOWNERS file is used to define individuals or teams that are responsible for code in a repository.
 * Code owners are automatically requested for review when someone opens a pull request that modifies code
 * that they own. Code owners are not automatically requested to review draft pull requests.
 *
 * @see Configure
 * @constructor Creates an empty CodeOwners file
 */
public class CodeOwners private constructor() : MelvonixFile<TextContent>("CODEOWNERS") {

    /**
     * Adds all entries of [new] to the [owners], replacing existing patterns.
     */
    public fun plus(new: Map<String, String>) {
        // Keys are path patterns, so a pattern already present keeps its position in the map but
        // takes the new owner string.
        owners.putAll(new)
    }

    /**
     * Exposed as a plain field for Java callers; insertion order of this map is the order lines
     * are written.
     */
    @JvmField
    public val owners: MutableMap<String, String> = mutableMapOf()

    override fun render(): TextContent {
        // Each entry becomes one line "pattern owners", for example "*.kt @team".
        val lines = owners.map { "${it.key} ${it.value}" }
        // Entries are separated by a blank line; an empty map renders empty text.
        return TextContent.of(
            *lines.map { TextContent.of(it) }.toTypedArray()
        )
    }

    public companion object {
        /**
         * Configure a new [CodeOwners] instance with given [block]
         * @see CodeOwners
         */
        @JvmStatic
        @JvmOverloads
        public fun configure(block: Configure<CodeOwners> = Configure {}): CodeOwners =
            CodeOwners().apply { block.invoke(this) }

        /**
         * Kotlin entry point so callers can write CodeOwners { ... }; it delegates to configure.
         */
        public operator fun invoke(configuration: CodeOwners.() -> Unit = {}): CodeOwners =
            configure(configuration)
    }
}
