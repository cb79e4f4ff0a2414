/*
 * Describes a typed workflow input. The companion factories fix the Kotlin type and whether the
 * input is required. withDefault returns a copy that holds a default as text. render turns the
 * description, required flag, default and type into a map. Only String, Int and Boolean can be
 * rendered; any other type makes render throw.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import kotlin.reflect.KClass

class Input<T : Any>(
    override val name: String,
    @JvmField val type: KClass<T>,
    @JvmField val description: String?,
    @JvmField val required: Boolean,
    @JvmField val defaultValue: String? = null,
) : IO<T>, Renderable<Map<String, Any>> {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun string(name: String, description: String? = null): Input<String> = required(name, description)

        @JvmStatic
        @JvmOverloads
        fun optionalString(name: String, description: String? = null): Input<String> = optional(name, description)

        @JvmStatic
        @JvmOverloads
        fun bool(name: String, description: String? = null): Input<Boolean> = required(name, description)

        @JvmStatic
        @JvmOverloads
        fun optionalBool(name: String, description: String? = null): Input<Boolean> = optional(name, description)

        @JvmStatic
        @JvmOverloads
        fun integer(name: String, description: String? = null): Input<Int> = required(name, description)

        @JvmStatic
        @JvmOverloads
        fun optionalInteger(name: String, description: String? = null): Input<Int> = optional(name, description)

        /**
         * T is reified so T::class records the type fixed by the calling factory, such as Boolean
         * for bool.
         */
        private inline fun <reified T : Any> required(
            name: String,
            description: String?,
        ): Input<T> = Input(
            name = name,
            type = T::class,
            description = description,
            required = true,
        )

        private inline fun <reified T : Any> optional(
            name: String,
            description: String?,
        ): Input<T> = Input(
            name = name,
            type = T::class,
            description = description,
            required = false,
        )
    }

    override fun render(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        putIfPopulated("description", description)
        putIfPopulated("required", required)
        putIfPopulated("default", defaultValue)
        // Maps the Kotlin class name to the input type word, so Int gives integer; unsupported
        // types fail here at render time, not when the Input is built.
        putIfPopulated(
            "type",
            when (type.simpleName) {
                "String" -> "string"
                "Int" -> "integer"
                "Boolean" -> "boolean"
                else -> error("Unsupported input type: ${type.simpleName}")
            }
        )
    }

    /**
     * Returns a new Input rather than changing this one and stores the default via toString, so
     * withDefault(3) on an Int input stores "3".
     */
    fun withDefault(defaultValue: T): Input<T> {
        return Input(name, type, description, required, defaultValue.toString())
    }
}
