/*
 * Builds GitHub Actions expression text around a bare string-valued operand. Each method nests
 * that text into a function call or operator, returning BoolExp for tests and a new StrExp for
 * `or`.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Base

class StrExp private constructor(override val value: String) : Base(), Expression {

  constructor(value: JsonExp) : this("fromJSON(${value.value})")

  /**
   * Only toString adds the ${{ }} delimiters, so chained calls compose bare text. For example,
   * of("github.ref").startsWith("v") builds startsWith(github.ref, 'v').
   */
  override fun toString() = "\${{ $value }}"

  fun join(separator: Char = ',') = BoolExp.of("join($value, '$separator')")

  fun hashFiles() = BoolExp.of("hashFiles($value)")

  /**
   * String overloads wrap the argument in single quotes as a literal, then reuse the StrExp
   * overload.
   */
  fun startsWith(that: String) = startsWith(of("'$that'"))

  fun startsWith(that: StrExp) = BoolExp.of("startsWith($value, ${that.value})")

  fun endsWith(that: String) = endsWith(of("'$that'"))

  fun endsWith(that: StrExp) = BoolExp.of("endsWith($value, ${that.value})")

  fun contains(that: String) = contains(of("'$that'"))

  fun contains(that: StrExp) = BoolExp.of("contains($value, ${that.value})")

  fun isEqualTo(that: String) = isEqualTo(of("'$that'"))

  fun isEqualTo(that: StrExp) = BoolExp.of("$value == ${that.value}")

  fun notEqualTo(that: String) = notEqualTo(of("'$that'"))

  fun notEqualTo(that: StrExp) = BoolExp.of("$value != ${that.value}")

  fun or(that: Expression) = of("($value || ${that.value})")

  companion object {
    @JvmStatic
    fun of(value: JsonExp) = StrExp(value)

    @JvmStatic
    fun of(value: String) = StrExp(value)
  }
}
