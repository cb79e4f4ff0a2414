/*
 * Non-blank string value type; the private constructor leaves the factory's of as the only way in.
 */
package io.melvonix.github.workflows

import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class Cron private constructor(value: String) : AbstractValue<String>(value) {

    companion object: NonBlankStringValueFactory<Cron>(::Cron) {

        @JvmStatic
        override fun of(value: String): Cron {
            return super.of(value)
        }
    }
}
