/*
 * Cron schedule held as a non-blank string value. The forkhandles factory rejects blank input, and
 * the override makes of callable statically from Java.
 */
package io.melvonix.github.workflow

import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class Cron private constructor(value: String) : AbstractValue<String>(value) {
    companion object : NonBlankStringValueFactory<Cron>(::Cron) {
        @JvmStatic
        override fun of(value: String): Cron = super.of(value)
    }
}
