/*
 * Builds a Dependabot commit-message settings block and renders it to a map under the platform's
 * hyphenated keys. A mutable DSL collects the values; create or invoke runs the configuration
 * block on a fresh DSL, then the private constructor copies its fields into read-only properties.
 * The include shortcuts skip the block and set only include.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated

public class CommitMessage private constructor(dsl: DSL) : Base(), Renderable<Map<String, Any>> {
    @JvmField
    public val prefix: String? = dsl.prefix
    @JvmField
    public val prefixDevelopment: String? = dsl.prefixDevelopment
    @JvmField
    public val include: CommitMessageInclude? = dsl.include


    public class DSL {
        @JvmField
        public var prefix: String? = null
        @JvmField
        public var prefixDevelopment: String? = null
        @JvmField
        public var include: CommitMessageInclude? = null
    }

    /**
     * The include option is written as its platformValue string rather than as the enum itself.
     */
    override fun render(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        putIfPopulated(key = "prefix", value = prefix)
        putIfPopulated(key = "prefix-development", value = prefixDevelopment)
        putIfPopulated(key = "include", value = include?.platformValue)
    }


    public companion object {

        public operator fun invoke(commitMessage: DSL.() -> Unit = {}): CommitMessage = create(Configure(commitMessage))

        @JvmStatic
        @JvmOverloads
        public fun create(block: Configure<DSL> = Configure { }): CommitMessage {
            val dsl = DSL()
            block.invoke(dsl)
            return CommitMessage(dsl)
        }
        
        /**
         * Prefix fields stay null here, so only the include key can be populated.
         */
        @JvmStatic
        public fun include(include: CommitMessageInclude): CommitMessage = CommitMessage(DSL().apply { this.include = include })

        @JvmStatic
        public fun scope(): CommitMessage = include(include = CommitMessageInclude.Scope)
    }
}
