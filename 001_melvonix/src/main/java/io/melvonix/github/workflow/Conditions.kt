/*
 * Builds the status functions used in conditions. always() is a plain Expression, not a BoolExp,
 * so it cannot be combined with and, or or not.
 */
package io.melvonix.github.workflow

object Conditions {
    @JvmStatic
    fun always(): Expression = object : Expression {
        override val value = "always()"
        override fun toString() = value
    }

    @JvmStatic
    fun cancelled() = BoolExp.of("cancelled()")

    @JvmStatic
    fun failure() = BoolExp.of("failure()")

    @JvmStatic
    fun success() = BoolExp.of("success()")
}
