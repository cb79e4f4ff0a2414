/*
 * Checks how a Job and its parts render. The tests cover every job key with its order and nesting,
 * the three shapes of runs-on, runs-on being dropped when the job calls a reusable workflow, and
 * id normalisation with needs pointing at the normalised id. The yaml helper formats a job's
 * render() result and trims it, so it compares against trimIndent raw strings.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.util.Yaml
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JobTest {

    private fun yaml(job: Job) = Yaml.asFormatString(job.render()).trim()

    @Test
    fun `a job renders every key it is given`() {
        // build exists only to be a needs target; it is never rendered in this test.
        val build = Job("build", RunsOn.UBUNTU_LATEST)
        val test = Job("test", RunsOn.of("self-hosted", "linux")) {
            name = "Test on \${{ matrix.os }}"
            // The expected if value has no ${{ }} wrapper, so a condition renders as a bare
            // expression.
            condition = GitHub.ref_name.isEqualTo("main")
            needs += build
            // The matrix is given os before java, yet the expected YAML lists java first, so the
            // given map order is not what reaches the output.
            strategy = Strategy(mapOf("os" to listOf("ubuntu", "macos"), "java" to listOf("17", "21"))) {
                failFast = false
                maxParallel = 2
            }
            outputs += Output.string("report", "\${{ steps.report.outputs.path }}")
            // env values keep their type: true comes out as a bare YAML boolean, not a string.
            container = Container("eclipse-temurin:21") { env["CI"] = true; volumes += "/cache:/cache" }
            // A port added as an Int renders as the number 5432 in the ports list.
            services["db"] = Container("postgres:16") { ports += 5432; options = "--health-cmd pg_isready" }
            // Builds the expression job.services.db.ports[5432], which reads the mapping GitHub
            // gives for that service port.
            env["DB_PORT"] = Job.service("db").ports.port(5432)
            defaults = Defaults { run = RunDefaults { shell = "sh" } }
            // ReadAll renders as the single string read-all, not as a map.
            permissions = Permissions.ReadAll
            timeoutMinutes = 30
            continueOnError = true
            steps += RunCommand("mvn verify")
        }
        // The expected order differs from the assignment order, with outputs before needs for
        // example, so the renderer fixes the key order and not the DSL.
        assertEquals(
            """
            runs-on:
            - self-hosted
            - linux
            name: Test on ${'$'}{{ matrix.os }}
            if: github.ref_name == 'main'
            outputs:
              report: ${'$'}{{ steps.report.outputs.path }}
            needs:
            - build
            strategy:
              matrix:
                java:
                - '17'
                - '21'
                os:
                - ubuntu
                - macos
              fail-fast: false
              max-parallel: 2
            container:
              image: eclipse-temurin:21
              env:
                CI: true
              volumes:
              - /cache:/cache
            services:
              db:
                image: postgres:16
                ports:
                - 5432
                options: --health-cmd pg_isready
            env:
              DB_PORT: ${'$'}{{ job.services.db.ports[5432] }}
            defaults:
              run:
                shell: sh
            permissions: read-all
            timeout-minutes: 30
            continue-on-error: true
            steps:
            - run: mvn verify
              shell: bash
            """.trimIndent(),
            yaml(test)
        )
    }

    @Test
    fun `runs-on takes a label, a list or a group`() {
        // A single label renders as a plain string, several labels as a list.
        assertEquals("ubuntu-latest", RunsOn.UBUNTU_LATEST.render())
        assertEquals(listOf("self-hosted", "arm64"), RunsOn.of("self-hosted", "arm64").render())
        // A group with one label keeps labels a string; with two or more it becomes a list.
        assertEquals(mapOf("group" to "large", "labels" to "linux"), RunsOn.Group("large", "linux").render())
        assertEquals(
            mapOf("group" to "large", "labels" to listOf("linux", "x64")),
            RunsOn.Group("large", "linux", "x64").render()
        )
    }

    @Test
    fun `a job calling a reusable workflow leaves out runs-on`() {
        // runs-on is passed, yet the expected YAML holds only uses, so setting uses suppresses
        // runs-on.
        val deploy = Job("deploy", RunsOn.UBUNTU_LATEST) {
            uses = "acme/infra/.github/workflows/deploy.yml@v1"
        }
        assertEquals(
            """
            uses: acme/infra/.github/workflows/deploy.yml@v1
            """.trimIndent(),
            yaml(deploy)
        )
    }

    @Test
    fun `job ids are lower-cased with spaces turned into dashes, and needs use the normalised id`() {
        // The id is derived from the name given: lower-cased, with spaces turned into dashes, so
        // Build And Test becomes build-and-test.
        val build = Job("Build And Test", RunsOn.UBUNTU_LATEST)
        val workflow = Workflow("w") {
            jobs += build
            jobs += Job("Publish", RunsOn.UBUNTU_LATEST) { needs += build }
        }
        assertEquals("build-and-test", build.id)
        // A workflow with no triggers still renders on as an empty map; the key is quoted because
        // YAML 1.1 can read a bare on as a boolean.
        assertEquals(
            """
            'on': {}
            jobs:
              build-and-test:
                runs-on: ubuntu-latest
              publish:
                runs-on: ubuntu-latest
                needs:
                - build-and-test
            """.trimIndent(),
            workflow.toString()
        )
    }
}
