/*
 * Checks the rendered text of the CODEOWNERS, Copilot instructions and secret scanning files
 * through toString, each with and without content.
 */
package io.melvonix.github

import io.melvonix.fs.MarkdownContent
import io.melvonix.github.codeowners.CodeOwners
import io.melvonix.github.copilot.CopilotInstructions
import io.melvonix.github.secretscanning.SecretScanning
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SingleFilesTest {

    @Test
    fun `codeowners writes one pattern owners line per entry, a repeated pattern keeps its place`() {
        val codeOwners = CodeOwners {
            owners["*"] = "@all"
            owners["/docs/"] = "@writers @editors"
            // plus sets * again; the entry keeps its first position, so @core replaces @all on the
            // first line, and entries are separated by a blank line.
            plus(mapOf("*" to "@core"))
        }
        assertEquals("* @core\n\n/docs/ @writers @editors", codeOwners.toString())
        assertEquals("", CodeOwners {}.toString())
    }

    @Test
    fun `copilot instructions hold the given markdown, empty when none is given`() {
        val instructions = CopilotInstructions {
            content = MarkdownContent.of(MarkdownContent.of("# Style"), MarkdownContent.of("Use `val`."))
        }
        assertEquals("# Style\n\nUse `val`.", instructions.toString())
        assertEquals("", CopilotInstructions {}.toString())
    }

    @Test
    fun `secret scanning lists its ignored paths, and leaves the key out when there are none`() {
        // *.md is quoted because a bare * starts a YAML alias.
        assertEquals("paths-ignore:\n- docs/**\n- '*.md'", SecretScanning { pathsIgnore += listOf("docs/**", "*.md") }.toString())
        // With no paths the whole file is an empty map, {}.
        assertEquals("{}", SecretScanning {}.toString())
    }
}
