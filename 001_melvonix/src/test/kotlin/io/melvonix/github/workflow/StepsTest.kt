/*
 * Checks the YAML that each step type renders: run commands, scripts read from a path, remote and
 * local actions, reusable workflow calls, and the repository dispatch step. The yaml helper
 * formats step.render() and trims it. The local action test compares render() maps directly.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.step.*
import io.melvonix.util.Yaml
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class StepsTest {

    private fun yaml(step: Step) = Yaml.asFormatString(step.render()).trim()

    @Test
    fun `run command with id, name, if, env and shell`() {
        // Name comes second in the constructor but first in the output, so key order is set by the
        // renderer.
        val step = RunCommand("./gradlew build", "Build") {
            id = "build"
            // and puts parentheses round the pair, and the if value renders without the ${{ }}
            // wrapper.
            condition = Conditions.success() and GitHub.actor.notEqualTo("dependabot[bot]")
            // A secret used as an env value renders wrapped in ${{ }}, unlike the if value.
            env["TOKEN"] = Secrets.GITHUB_TOKEN
            shell = "sh"
        }
        assertEquals(
            """
            name: Build
            id: build
            if: (success() && github.actor != 'dependabot[bot]')
            run: ./gradlew build
            env:
              TOKEN: ${'$'}{{ secrets.GITHUB_TOKEN }}
            shell: sh
            """.trimIndent(),
            yaml(step)
        )
    }

    @Test
    fun `run script drops the shebang, exact set -e lines and blank lines`() {
        // set -eu survives in the expected command, because only lines that are exactly set -e are
        // dropped.
        assertEquals("echo \"building\"\nset -eu\necho \"done\"", RunScript("/scripts/build.sh").command)
        // RunScript.create and the constructor must give the same command for the same path.
        assertEquals(RunScript("scripts/build.sh").command, RunScript.create("scripts/build.sh").command)
    }

    @Test
    fun `use action with inputs and env`() {
        val step = UseAction("actions/setup-java@v4") {
            name = "Set up Java"
            with["distribution"] = "temurin"
            // An Int input renders unquoted as 21.
            with["java-version"] = 21
            env["JAVA_OPTS"] = "-Xmx1g"
        }
        assertEquals(
            """
            name: Set up Java
            uses: actions/setup-java@v4
            with:
              distribution: temurin
              java-version: 21
            env:
              JAVA_OPTS: -Xmx1g
            """.trimIndent(),
            yaml(step)
        )
    }

    @Test
    fun `local action by path or by composite action`() {
        // A path is used as given; a composite Action gives ./.github/actions/ followed by its id.
        assertEquals(
            mapOf("uses" to "./tools/lint", "with" to mapOf("strict" to true)),
            UseLocalAction("./tools/lint") { with["strict"] = true }.render()
        )
        assertEquals(
            mapOf("uses" to "./.github/actions/setup"),
            UseLocalAction(Action("setup", "Sets up the build")).render()
        )
    }

    @Test
    fun `use workflow`() {
        val step = UseWorkflow("acme/ci/.github/workflows/build.yml@v2") {
            with["target"] = "release"
            // The secret renders with its whole declaration, required and type, the same block a
            // workflow_call trigger uses.
            secrets += Secret.string("token")
        }
        assertEquals(
            """
            uses: acme/ci/.github/workflows/build.yml@v2
            with:
              target: release
            secrets:
              token:
                required: true
                type: string
            """.trimIndent(),
            yaml(step)
        )
    }

    @Test
    fun `send repository dispatch posts the event with its payload, the token kept in env`() {
        // The token goes into env as GH_TOKEN and curl reads $GH_TOKEN, so the secret expression
        // never appears in the command text. The event type and the payload map become the JSON
        // body, and the repository set in the block goes into the dispatches URL. The step's name
        // defaults to Repository Dispatch.
        val step = SendRepositoryDispatch("deploy", Secrets.GITHUB_TOKEN, mapOf("ref" to "main")) {
            repository = "acme/infra"
        }
        assertEquals(
            """
            name: Repository Dispatch
            run: |-
              curl -L \
                -X POST \
                -H "Accept: application/vnd.github+json" \
                -H "Authorization: Bearer ${'$'}GH_TOKEN" \
                -H "X-GitHub-Api-Version: 2022-11-28" \
                https://api.github.com/repos/acme/infra/dispatches \
                -d '{"event_type":"deploy","client_payload":{"ref":"main"}}'
            env:
              GH_TOKEN: ${'$'}{{ secrets.GITHUB_TOKEN }}
            shell: bash
            """.trimIndent(),
            yaml(step)
        )
    }
}
