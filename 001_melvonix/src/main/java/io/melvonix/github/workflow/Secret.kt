/*
 * Describes a secret input by name, value type, optional description and required flag, and
 * renders it as a map of those attributes. The companion factories fix the type through reified
 * helpers: callers pick String, Boolean or Int by choosing the string, bool or integer variant.
 * Each variant has an optional twin that sets required to false. render maps the class's simple
 * name back to a type word and throws IllegalStateException through error for any other type.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated

import kotlin.reflect.KClass

/**
 * Used to define a secret input.
 */
class Secret<T>(
    override val name: String,
    @JvmField val type: KClass<T & Any>,
    @JvmField val description: String?,
    @JvmField val required: Boolean,
) : IO<T>, Renderable<Map<String, Any?>> {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun string(
            name: String, description: String? = null,
        ) = required<String>(name, description)

        @JvmStatic
        @JvmOverloads
        fun optionalString(
            name: String,
            description: String? = null,
        ) = optional<String>(name, description)

        @JvmStatic
        @JvmOverloads
        fun bool(
            name: String,
            description: String? = null,
        ) = required<Boolean>(name, description)

        @JvmStatic
        @JvmOverloads
        fun optionalBool(
            name: String,
            description: String? = null,
        ) = optional<Boolean>(name, description)

        @JvmStatic
        @JvmOverloads
        fun integer(
            name: String, description: String? = null,
        ) = required<Int>(name, description)

        @JvmStatic
        @JvmOverloads
        fun optionalInteger(
            name: String,
            description: String? = null,
        ) = optional<Int>(name, description)

        /**
         * T::class captures the reified type argument, which lets each public factory stay a
         * one-line call.
         */
        private inline fun <reified T : Any> required(
            name: String,
            description: String?,
        ) = Secret(
            name,
            T::class,
            description,
            true,
        )

        private inline fun <reified T : Any> optional(
            name: String,
            description: String?,
        ) = Secret(
            name,
            T::class,
            description,
            required = false,
        )
    }

    override fun render() = mutableMapOf<String, Any?>().apply {
        putIfPopulated("description", description)
        putIfPopulated("required", required)
        // Matching on simpleName means, for example, that a Secret built with Int renders type
        // "integer", while a KClass of any other type reaches error.
        when (type.simpleName) {
            String::class.simpleName -> putIfPopulated("type", "string")
            Int::class.simpleName -> putIfPopulated("type", "integer")
            Boolean::class.simpleName -> putIfPopulated("type", "boolean")
            else -> error("Unsupported input type: ${type.simpleName}")
        }
    }
}
