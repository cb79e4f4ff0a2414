/*
 * Wraps the raw text of a numeric expression. toString encloses it in the ${{ }} delimiters, while
 * each comparison joins both operands' raw text around its operator into a BoolExp, so nested
 * expressions never repeat the delimiters.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Base

class NumExp private constructor(override val value: String) : Base(), Expression {
  override fun toString() = "\${{ $value }}"

  infix fun greaterThan(that: NumExp) = BoolExp.of("$value > ${that.value}")

  infix fun greaterThanOrEqual(that: NumExp) = BoolExp.of("$value >= ${that.value}")

  infix fun lessThan(that: NumExp) = BoolExp.of("$value < ${that.value}")

  infix fun lessThanOrEqual(that: NumExp) = BoolExp.of("$value <= ${that.value}")

  infix fun notEqualTo(that: NumExp) = BoolExp.of("$value != ${that.value}")

  infix fun isEqualTo(that: NumExp) = BoolExp.of("$value == ${that.value}")

  /**
   * Returns another NumExp, parenthesised so it nests correctly.
   */
  infix fun or(that: Expression) = of("($value || ${that.value})")

  companion object {
    @JvmStatic
    fun of(value: String) = NumExp(value)
  }
}
