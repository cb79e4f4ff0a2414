/*
 * Builds a composite action through the Action DSL and checks its name, which is the id joined to
 * /action.yml, and the full text that toString produces. The expected YAML fixes the key order and
 * the values the renderer adds by itself: required: false for an optional input, using: composite
 * under runs, and shell: bash for a run step given no shell.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.step.UseAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ActionTest {

    @Test
    fun `a composite action renders its action yml`() {
        val action = Action("setup-build", "Sets up the JDK and the Maven cache") {
            displayName = "Setup build"
            // The default is passed as a string, and the expected text quotes it as '21' so YAML
            // keeps it a string.
            inputs += Input.optionalString("java-version", "JDK version").withDefault("21")
            // The \$ escape stops Kotlin from interpolating, so the output value holds the literal
            // expression; the raw string below uses ${'$'} to the same end.
            outputs += Output.string("cache-hit", "\${{ steps.cache.outputs.cache-hit }}", "Whether the cache was hit")
            steps += UseAction("actions/cache@v4") { id = "cache"; with["path"] = "~/.m2" }
            steps += RunCommand("java -version")
        }
        assertEquals("setup-build/action.yml", action.name)
        assertEquals(
            """
            name: Setup build
            description: Sets up the JDK and the Maven cache
            inputs:
              java-version:
                description: JDK version
                required: false
                default: '21'
                type: string
            outputs:
              cache-hit:
                description: Whether the cache was hit
                value: ${'$'}{{ steps.cache.outputs.cache-hit }}
            runs:
              using: composite
              steps:
              - id: cache
                uses: actions/cache@v4
                with:
                  path: ~/.m2
              - run: java -version
                shell: bash
            """.trimIndent(),
            action.toString()
        )
    }
}
