/*
 * Runs the Java and Kotlin example programs and checks that the YAML each prints to standard
 * output holds expected fragments; printedBy captures the output and assertHolds matches pieces of
 * it.
 */
package io.melvonix

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class ExampleWorkflowTest {

    /**
     * Swaps System.out for an autoflushing stream over a byte buffer, and the finally block puts
     * the old stream back even when main throws, so later tests print normally.
     */
    private fun printedBy(main: () -> Unit): String {
        val out = ByteArrayOutputStream()
        val original = System.out
        System.setOut(PrintStream(out, true))
        try {
            main()
        } finally {
            System.setOut(original)
        }
        return out.toString()
    }

    /**
     * Only substrings are checked, so line order outside each fragment is not pinned; a failure
     * shows the whole text.
     */
    private fun assertHolds(text: String, vararg parts: String) =
        parts.forEach { assertTrue(text.contains(it), "missing <$it> in:\n$text") }

    @Test
    fun `java example prints its workflow yaml`() {
        val yaml = printedBy { ExampleWorkflow.main(arrayOf()) }
        assertHolds(
            yaml,
            "repository_dispatch:\n    types:\n    - foo-trigger",
            "create: {}",
            "push:\n    branches:\n    - '**'\n    paths:\n    - doo",
            "concurrency: concurrency",
            "  foo:\n    runs-on: ubuntu-latest",
            "run-tests: Run Tests",
            "image: ubuntu:latest",
            "FOO: BAR",
            "continue-on-error: true",
            "- name: name\n      run: echo 'Hello World'\n      shell: foosh",
        )
    }

    @Test
    fun `kotlin example prints its workflow yaml`() {
        val yaml = printedBy { main() }
        assertHolds(
            yaml,
            "repository_dispatch:\n    types:\n    - foo-trigger",
            "create: {}",
            "push:\n    branches:\n    - '**'",
            "concurrency: foo-concurrency",
            "  foo:\n    runs-on: ubuntu-latest",
            "greeting: Hello World",
            "- run: echo 'Hello World'\n      shell: bash",
        )
    }
}
