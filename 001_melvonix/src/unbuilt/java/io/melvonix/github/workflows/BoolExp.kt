/*
 * Wraps a workflow expression string and combines expressions by building new strings. toString
 * adds the ${{ }} wrapper only at output.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Base

class BoolExp private constructor(override val value: String) : Base(), Expression {

    companion object {

        @JvmStatic
        fun of(value: String): BoolExp {
            return BoolExp(value)
        }
    }

    override fun toString(): String {
        return "\${{ $value }}"
    }

    /**
     * Adds parentheses so grouping survives, e.g. a and b or c gives "((a && b) || c)".
     */
    infix fun and(that: BoolExp): BoolExp {
        return BoolExp("($value && ${that.value})")
    }

    infix fun or(that: BoolExp): BoolExp {
        return BoolExp("($value || ${that.value})")
    }

    fun not(): BoolExp {
        return BoolExp("!($value)")
    }

    /**
     * Comparisons add no parentheses: a isEqualTo b yields "a == b".
     */
    infix fun notEqualTo(that: BoolExp): BoolExp {
        return of("$value != ${that.value}")
    }

    infix fun isEqualTo(that: BoolExp): BoolExp {
        return of("$value == ${that.value}")
    }
}
