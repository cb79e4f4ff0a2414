/*
 * Wraps a non-blank string as a typed path value. All holds the single-asterisk pattern.
 */
package io.melvonix.github.workflow

import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class Path private constructor(value: String): AbstractValue<String>(value) {
    companion object: NonBlankStringValueFactory<Path>(::Path) {
        @JvmStatic
        override fun of(value: String): Path = super.of(value)

        @JvmField val All = of("*")
    }
}
