/*
 * Describes a named workflow output that carries an expression string and a Kotlin type tag, and
 * renders it as a map of description and value. The companion factories pick the tag. asInput
 * turns the output into a required Input with the same name, type and description.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import kotlin.reflect.KClass

class Output<T : Any> private constructor(
    override val name: String,
    @JvmField val type: KClass<T>,
    @JvmField val description: String?,
    @JvmField val value: String,
) : IO<T>, Renderable<Map<String, Any>> {

    override fun render(): Map<String, Any> = buildMap {
        putIfPopulated("description", description)
        putIfPopulated("value", value)
    }

    fun asInput() = Input(name, type, description, required = true)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun string(name: String, value: String, description: String? = null) =
            required<String>(name, description, value)

        @JvmStatic
        @JvmOverloads
        fun bool(name: String, value: String, description: String? = null) =
            required<Boolean>(name, description, value)

        @JvmStatic
        @JvmOverloads
        fun integer(name: String, value: String, description: String? = null) =
            required<Int>(name, description, value)

        // The reified parameter supplies the KClass, so string, bool and integer differ only in
        // the type they record. The value string is stored exactly as given.
        private inline fun <reified T : Any> required(name: String, description: String?, value: String) =
            Output(name, T::class, description, value)
    }
}
