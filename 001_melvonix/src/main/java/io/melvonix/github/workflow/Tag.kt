/*
 * Non-blank tag value where a leading "!" marks the tag as ignored. not() builds that form, and
 * All is the "*" tag.
 */
package io.melvonix.github.workflow

import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class Tag private constructor(value: String) : AbstractValue<String>(value) {

  fun isIgnored() = value.startsWith("!")

  companion object : NonBlankStringValueFactory<Tag>(::Tag) {

    @JvmField
    val All = Tag.of("*")

    @JvmStatic
    override fun of(value: String) = super.of(value)

    @JvmStatic
    fun not(value: String) = super.of("!$value")
  }
}
