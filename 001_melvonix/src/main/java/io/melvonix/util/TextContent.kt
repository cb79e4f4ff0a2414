/*
 * Holds trimmed plain text and combines pieces with a blank line between them, both when joining
 * several values and when appending Markdown.
 */
package io.melvonix.util

import io.melvonix.fs.MarkdownContent
import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class TextContent private constructor(content: String) : AbstractValue<String>(content.trim()), FileContent {

    companion object : NonBlankStringValueFactory<TextContent>(
        ::TextContent
    ) {
        /**
         * Parts "a" and "b" give "a\n\nb", and the constructor trims the joined string again.
         */
        fun of(vararg parts: TextContent) = TextContent(parts.joinToString("\n\n") { it.value })

        fun fromResource(resourceName: String) = of(FileContent.fromResource(this, resourceName))
    }

    operator fun plus(other: MarkdownContent) = TextContent(value + "\n\n" + other.value)
}
