/*
 * Non-blank path value built through the forkhandles factory, with All as the wildcard "*".
 */
package io.melvonix.github.workflows

import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class Path private constructor(value: String) : AbstractValue<String>(value) {

    companion object : NonBlankStringValueFactory<Path>(::Path) {
        @JvmStatic
        override fun of(value: String) = super.of(value)

        @JvmField
        val All = Path.of("*")
    }
}
