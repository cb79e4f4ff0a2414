/*
 * Wraps the text of a boolean expression and composes new ones with and, or, not and equality.
 * toString adds the ${{ }} wrapper, while composition joins the bare values.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Base

class BoolExp private constructor(override val value: String) : Base(), Expression {
    companion object {
        @JvmStatic
        fun of(value: String): BoolExp = BoolExp(value)
    }

    override fun toString(): String = "\${{ $value }}"

    /**
     * The parentheses keep nesting intact: a and b or c yields ((a && b) || c).
     */
    infix fun and(that: BoolExp) = BoolExp("($value && ${that.value})")

    infix fun or(that: BoolExp) = BoolExp("($value || ${that.value})")

    operator fun not(): BoolExp = BoolExp("!($value)")
    infix fun notEqualTo(that: BoolExp) = BoolExp.of("$value != ${that.value}")
    infix fun isEqualTo(that: BoolExp) = BoolExp.of("$value == ${that.value}")

}
