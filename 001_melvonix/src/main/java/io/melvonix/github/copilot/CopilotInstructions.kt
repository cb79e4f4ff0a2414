package io.melvonix.github.copilot

import io.melvonix.fs.MarkdownContent
import io.melvonix.fs.MelvonixFile
import io.melvonix.util.Configure

/**
 * Writes to the `copilot-instructions.md` file.
 * A custom instructions file that Copilot bases its responses in access to the selected repository.
 *
 * For example, if you include:
 * - Code examples that demonstrate your preferred code style.<br/>
 * - Examples of how to access and use internal packages.<br/>
 * - Examples of how to configure internal frameworks/dependencies.<br/>
 */
class CopilotInstructions private constructor(dsl: DSL) : MelvonixFile<MarkdownContent>(name = "copilot-instructions.md") {

    //region Public Properties
    @JvmField
    public val content: MarkdownContent = dsl.content
    //endregion

    //region Public Methods
    override fun render(): MarkdownContent {
        // The content is handed back as built, so an unconfigured instance renders the empty
        // markdown set by the DSL default.
        return content
    }
    //endregion

    //region Builders

    /**
     * The DSL to configure [CopilotInstructions] instances.
     */
    public class DSL(@JvmField public var content: MarkdownContent = MarkdownContent.of())

    /** The companion object for DSL based creation and usage. */
    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun create(block: Configure<DSL> = Configure { }): CopilotInstructions {
            // A fresh DSL per call keeps separate instances from sharing mutable builder state.
            val dsl = DSL()
            block.invoke(dsl)
            return CopilotInstructions(dsl)
        }

        /**
         * Kotlin lambda entry point; it wraps the lambda in Configure so both paths share create.
         */
        public operator fun invoke(configuration: DSL.() -> Unit = {}): CopilotInstructions = create(Configure(configuration))
    }

    //endregion
}
