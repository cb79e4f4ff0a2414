/*
 * Wraps trimmed, non-blank Markdown text as a value and builds longer documents by joining pieces
 * with a blank line between them. Any result can be exposed as a named MelvonixFile whose render
 * returns this content.
 */
package io.melvonix.fs

import io.melvonix.util.FileContent
import dev.forkhandles.values.AbstractValue
import dev.forkhandles.values.NonBlankStringValueFactory

class MarkdownContent private constructor(value: String) : AbstractValue<String>(value.trim()), FileContent {
    companion object : NonBlankStringValueFactory<MarkdownContent>(::MarkdownContent) {
        fun of(vararg parts: MarkdownContent): MarkdownContent = MarkdownContent(
            value = parts.joinToString("\n\n") { it.value }
        )

        fun fromResource(resourceName: String): MarkdownContent = of(FileContent.fromResource(this, resourceName))
    }

    fun add(vararg parts: MarkdownContent): MarkdownContent = add(parts.toList())
    fun add(other: MarkdownContent): MarkdownContent = MarkdownContent("$value\n\n${other.value}")
    /**
     * Folds left starting from this, so a.add(listOf(b, c)) gives a, blank line, b, blank line, c;
     * an empty list returns this unchanged.
     */
    fun add(other: List<MarkdownContent>): MarkdownContent = other.fold(this) { acc, content -> acc.add(content) }

    /**
     * A file of the given name holding this content.
     */
    fun asMelvonixFile(name: String): MelvonixFile<MarkdownContent> = object : MelvonixFile<MarkdownContent>(name) {
        override fun render() = this@MarkdownContent
    }

}
