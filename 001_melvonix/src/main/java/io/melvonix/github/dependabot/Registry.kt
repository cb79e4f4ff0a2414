/*
 * Builds a fixed registry entry from a mutable DSL and turns it into a key-value map. create or
 * invoke fills a new DSL through the caller's block. The private constructor then copies each DSL
 * field into a read-only property. render passes each property to putIfPopulated.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import org.http4k.core.Uri

class Registry private constructor(
    val type: RegistryType,
    dsl: DSL,
) : Base(), Renderable<Map<String, Any>> {
    /**
     * Mutable holder that the configuration block fills. Its fields are read only once, in the
     * constructor, so later changes to the same DSL leave a built Registry unchanged.
     */
    class DSL(
        @JvmField var url: Uri? = null,
        @JvmField var username: String? = null,
        @JvmField var password: String? = null,
        @JvmField var key: String? = null,
        @JvmField var token: String? = null,
        @JvmField var replacesBase: Boolean? = null,
    )

    @JvmField val url: Uri? = dsl.url

    @JvmField val username: String? = dsl.username

    @JvmField val password: String? = dsl.password

    @JvmField val key: String? = dsl.key

    @JvmField val token: String? = dsl.token

    @JvmField val replacesBase: Boolean? = dsl.replacesBase

    override fun render(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Keys use hyphenated names such as "replaces-base". The type is written as its
        // platformValue string.
        map.putIfPopulated("type", type.platformValue)
        map.putIfPopulated("url", url?.toString())
        map.putIfPopulated("username", username)
        map.putIfPopulated("password", password)
        map.putIfPopulated("key", key)
        map.putIfPopulated("token", token)
        map.putIfPopulated("replaces-base", replacesBase)
        return map
    }

    companion object {
        @JvmOverloads
        @JvmStatic
        fun create(
            type: RegistryType,
            block: Configure<DSL> = Configure {},
        ): Registry = Registry(type, DSL().apply { block.invoke(this) })

        /**
         * Allows the call form Registry(RegistryType.Git) { url = ... } and hands the lambda on to
         * create.
         */
        @Suppress("FunctionName")
        inline operator fun invoke(
            type: RegistryType,
            noinline registry: DSL.() -> Unit = {},
        ): Registry = create(type, registry)
    }
}
