/*
 * Checks whole-workflow rendering. The first test prints a small workflow through both
 * render().value and toString. The second merges several triggers into one on map, and the third
 * adds the workflow-wide concurrency, permissions, defaults and env keys.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.step.UseAction
import io.melvonix.github.workflow.trigger.Branches
import io.melvonix.github.workflow.trigger.Create
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.Push
import io.melvonix.github.workflow.trigger.Schedule
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class WorkflowTest {

    @Test
    fun `the README example prints its workflow`() {
        val ci = Workflow("ci") {
            displayName = "CI"
            // The types entry renders by its wire value, ready_for_review.
            on += PullRequest { types += PullRequestType.ReadyForReview }
            // The job name Unit Tests becomes the key unit-tests in the jobs map.
            jobs += Job("Unit Tests", RunsOn.UBUNTU_LATEST) {
                steps += UseAction("actions/checkout@v4")
                steps += RunCommand("mvn -B verify")
            }
        }
        assertEquals(
            """
            name: CI
            'on':
              pull_request:
                types:
                - ready_for_review
            jobs:
              unit-tests:
                runs-on: ubuntu-latest
                steps:
                - uses: actions/checkout@v4
                - run: mvn -B verify
                  shell: bash
            """.trimIndent(),
            ci.render().value
        )
        // toString must return exactly the rendered text.
        assertEquals(ci.render().value, ci.toString())
    }

    @Test
    fun `triggers merge into one on map in order, a later one of the same event replacing the earlier`() {
        // Push is added twice; the later Push() with no filters replaces the first one's content,
        // yet push keeps its first position ahead of create.
        val workflow = Workflow("w") {
            on += Push { branches = Branches.Main }
            on += Create
            on += Schedule { cron += Cron.of("0 0 * * *") }
            on += Push()
        }
        assertEquals(
            """
            'on':
              push: {}
              create: {}
              schedule:
              - cron: 0 0 * * *
            """.trimIndent(),
            workflow.toString()
        )
    }

    @Test
    fun `workflow-wide concurrency, permissions, defaults and env`() {
        val workflow = Workflow("w") {
            on += Create
            concurrency = "deploy"
            // Given pull-requests before contents, the expected output has contents first, so the
            // given order is not kept.
            permissions = Permissions(Permission.PullRequests to PermissionLevel.Write, Permission.Contents to PermissionLevel.Read)
            // A Path working directory renders as the plain string app under working-directory.
            defaults = Defaults { run = RunDefaults { shell = "bash"; workingDirectory = Path.of("app") } }
            env["JAVA_VERSION"] = 17
            // A context expression in env renders wrapped in ${{ }}, while the Int 17 stays a
            // number.
            env["REPO"] = GitHub.repository
        }
        assertEquals(
            """
            'on':
              create: {}
            concurrency: deploy
            permissions:
              contents: read
              pull-requests: write
            defaults:
              run:
                shell: bash
                working-directory: app
            env:
              JAVA_VERSION: 17
              REPO: ${'$'}{{ github.repository }}
            """.trimIndent(),
            workflow.toString()
        )
    }
}
