/*
 * Describes a typed workflow output. Factories pick the Kotlin type for each kind, render turns
 * the description and value into a map, and asInput turns the output into an Input with the same
 * name, type and description.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import kotlin.reflect.KClass

class Output<T : Any> private constructor(
    override val name: String,
    @JvmField val type: KClass<T>,
    @JvmField val description: String?,
    @JvmField val value: String
) : IO<T>, Renderable<Map<String, Any>> {

    companion object {
        /**
         * The three factories differ only in the KClass they record; value stays raw text in every
         * case.
         */
        @JvmOverloads @JvmStatic
        fun string(name: String, value: String, description: String? = null) =
            Output(name, String::class, description, value)

        @JvmOverloads @JvmStatic
        fun bool(name: String, value: String, description: String? = null) =
            Output(name, Boolean::class, description, value)

        @JvmOverloads @JvmStatic
        fun integer(name: String, value: String, description: String? = null) =
            Output(name, Int::class, description, value)

        private inline fun <reified T : Any> required(name: String, description: String?, value: String) =
            Output(name, T::class, description, value)
    }

    /**
     * Both keys go through putIfPopulated, so whether a null description appears is decided there.
     */
    override fun render() = buildMap {
        putIfPopulated("description", description)
        putIfPopulated("value", value)
    }

    /**
     * The type and description carry over unchanged, and true is passed as the fourth Input
     * argument.
     */
    fun asInput() = Input(name, type, description, true)
}
