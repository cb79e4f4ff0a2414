package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny

/**
 * Defined to allow only matching dependencies.
 */
public class Allow private constructor(dsl: DSL) : Base(), Renderable<Map<String, Any>> {

    //region Public Properties

    /** The name or pattern to match against dependencies. */
    @JvmField
    public val dependencyName: String? = dsl.dependencyName

    /** The type of dependency to match. */
    @JvmField
    public val dependencyType: DependencyType? = dsl.dependencyType

    /** The update types to allow. */
    @JvmField
    public val updateTypes: List<UpdateType>? = dsl.updateTypes
    //endregion

    //region Public Methods
    override fun render(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        // Null fields are left out of the map, so an empty Allow renders no keys at all.
        putIfPopulated(key = "dependency-name", value = dependencyName)
        putIfPopulated(key = "dependency-type", value = dependencyType?.platformValue)
        // Update types are rendered by their platform strings, for example a list of two types
        // becomes two strings in the same order.
        putIfPopulatedAny(key = "update-types", value = updateTypes?.map(UpdateType::platformValue))
    }
    //endregion

    //region Builders

    /**
     * The DSL to configure [Allow] instances.
     */
    public class DSL {
        /**
         * Every field starts null, meaning "not set" and omitted from the rendered output.
         */
        @JvmField
        public var dependencyName: String? = null
        @JvmField
        public var dependencyType: DependencyType? = null
        @JvmField
        public var updateTypes: List<UpdateType>? = null
    }

    /** The companion object for DSL based creation and usage. */
    public companion object {

        @JvmStatic
        @JvmOverloads
        public fun create(block: Configure<DSL> = Configure { }): Allow {
            // The builder is configured first and then read once by the constructor, so later
            // changes to it do not alter this Allow.
            val dsl = DSL()
            block.invoke(dsl)
            return Allow(dsl)
        }

        /**
         * Kotlin lambda form of create, so Java callers and Kotlin callers build through the same
         * path.
         */
        public operator fun invoke(allow: DSL.() -> Unit = {}): Allow = create(Configure(allow))
    }
    //endregion
}
