/*
 * Wraps raw expression text so toString renders it inside the ${{ }} delimiters.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Base

class JsonExp private constructor(
    override val value: String
) : Base(), Expression {

    override fun toString(): String = "\${{ $value }}"

    /**
     * Joins the inner texts, not their delimited forms, so values x and y give StrExp "(x || y)".
     */
    infix fun or(that: Expression) = StrExp.of("($value || ${that.value})")

    companion object {
        @JvmStatic
        fun of(value: String) = JsonExp(value)
        @JvmStatic
        fun of(value: StrExp) = JsonExp("toJSON($value)")
    }

}
