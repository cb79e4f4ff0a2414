/*
 * Wraps trimmed YAML text as a non-blank value; the map overload renders its map to YAML first,
 * then validates it like any other string.
 */
package io.melvonix.fs

import io.melvonix.util.Yaml
import io.melvonix.util.FileContent
import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class YamlContent private constructor(content: String) : AbstractValue<String>(content.trim()), FileContent {

    companion object : NonBlankStringValueFactory<YamlContent>(
        ::YamlContent
    ) {
        fun of(content: Map<String, Any?>) = of(Yaml.asFormatString(content))
    }
}
