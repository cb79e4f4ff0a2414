package io.melvonix.github.workflow

import io.melvonix.util.Base

/**
 * An expression whose text is JSON; toString wraps it for use in workflow text.
 */
class JsonExp private constructor(override val value: String) : Base(), Expression {
  override fun toString() = "\${{ $value }}"

  infix fun or(that: Expression) = StrExp.of("($value || ${that.value})")

  companion object {
    @JvmStatic
    fun of(value: String) = JsonExp(value)

    // Wraps the bare string expression in toJSON so its value is serialised as JSON.
    @JvmStatic
    fun of(value: StrExp) = JsonExp("toJSON(${value.value})")
  }
}
