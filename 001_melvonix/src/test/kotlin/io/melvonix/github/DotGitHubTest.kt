/*
 * Builds repositories with MelvonixGitHubRepo, writes them into a temporary folder and compares
 * the written file tree and exact file contents, covering the .github layout, entries written
 * beside it, empty input and rewrites.
 */
package io.melvonix.github

import io.melvonix.context.Context
import io.melvonix.fs.MarkdownContent
import io.melvonix.github.codeowners.CodeOwners
import io.melvonix.github.copilot.CopilotInstructions
import io.melvonix.github.dependabot.DependabotSchedule
import io.melvonix.github.dependabot.Dependabot
import io.melvonix.github.dependabot.PackageEcosystem
import io.melvonix.github.dependabot.ScheduleInterval
import io.melvonix.github.dependabot.Update
import io.melvonix.github.secretscanning.SecretScanning
import io.melvonix.github.visualisation.WorkflowVisualisations
import io.melvonix.github.workflow.Action
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.RunsOn
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.trigger.Branches
import io.melvonix.github.workflow.trigger.Push
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class DotGitHubTest {

    @TempDir
    lateinit var folder: File

    /**
     * Lists only files, as forward-slash paths relative to the folder and sorted, so empty
     * directories, platform separators and listing order never affect the comparison.
     */
    private fun tree(): List<String> = folder.walkTopDown().filter { it.isFile }
        .map { it.relativeTo(folder).invariantSeparatorsPath }.sorted().toList()

    private fun read(path: String) = File(folder, path).readText()

    @Test
    fun `the readme example writes a workflow and two single files into dot github`() {
        // The example of README.md, "Writing a repository's .github folder".
        MelvonixGitHubRepo {
            dotGithub = DotGitHub {
                workflows.add(Workflow("ci") {
                    on += Push { branches = Branches.All }
                    jobs += Job("build", RunsOn.UBUNTU_LATEST) { steps += RunCommand("make") }
                })
                dependabot = Dependabot {
                    updates += Update(PackageEcosystem.Maven) { schedule = DependabotSchedule(ScheduleInterval.Weekly) }
                }
                codeOwners = CodeOwners { owners["*"] = "@my-org/developers" }
            }
        }.writeTo(folder, Context())

        // The written files end without a trailing newline, because these comparisons are exact.
        assertEquals(listOf(".github/CODEOWNERS", ".github/dependabot.yml", ".github/workflows/ci.yml"), tree())
        // The on key is quoted because YAML 1.1 reads a bare on as a boolean; Branches.All comes
        // out as '**' and RunCommand adds shell: bash.
        assertEquals(
            "'on':\n  push:\n    branches:\n    - '**'\njobs:\n  build:\n    runs-on: ubuntu-latest\n    steps:\n    - run: make\n      shell: bash",
            read(".github/workflows/ci.yml")
        )
        // No directory was set on the update, yet directory: / is written.
        assertEquals(
            "version: 2\nupdates:\n- package-ecosystem: maven\n  directory: /\n  schedule:\n    interval: weekly",
            read(".github/dependabot.yml")
        )
        assertEquals("* @my-org/developers", read(".github/CODEOWNERS"))
    }

    @Test
    fun `the repository's own entries go beside dot github, an action into its own folder`() {
        MelvonixGitHubRepo {
            dotGithub = DotGitHub {
                workflows.add(Workflow("ci") { jobs += Job("build", RunsOn.UBUNTU_LATEST) { steps += RunCommand("make") } })
                actions.add(Action("setup", "Sets up") { steps += RunCommand("echo hi") })
                copilotInstructions = CopilotInstructions { content = MarkdownContent.of("# Rules") }
                secretScanning = SecretScanning { pathsIgnore += "docs/**" }
            }
            // The !! holds because dotGithub is set just above in the same block; moving this line
            // first would throw.
            files += WorkflowVisualisations(dotGithub!!.workflows)
        }.writeTo(folder, Context())

        // Actions land in actions/<name>/action.yml, while the visualisations write a melvonix
        // folder beside .github with one README overall and one per workflow.
        assertEquals(
            listOf(
                ".github/actions/setup/action.yml", ".github/copilot-instructions.md", ".github/secret_scanning.yml",
                ".github/workflows/ci.yml", "melvonix/README.md", "melvonix/ci/README.md",
            ),
            tree()
        )
        // An action's steps are nested under runs with using: composite, beside its description at
        // the top.
        assertEquals(
            "description: Sets up\nruns:\n  using: composite\n  steps:\n  - run: echo hi\n    shell: bash",
            read(".github/actions/setup/action.yml")
        )
        assertEquals("# Rules", read(".github/copilot-instructions.md"))
        assertEquals("paths-ignore:\n- docs/**", read(".github/secret_scanning.yml"))
    }

    @Test
    fun `unset files and empty collectors write nothing, a bare dot github still comes out, a second write overwrites`() {
        // An empty repository leaves the folder empty: no .github is made while dotGithub is
        // unset.
        MelvonixGitHubRepo {}.writeTo(folder, Context())
        assertEquals(emptyList<String>(), folder.list()!!.toList())

        // An empty DotGitHub still makes the .github folder, with nothing written inside it.
        MelvonixGitHubRepo { dotGithub = DotGitHub() }.writeTo(folder, Context())
        assertEquals(listOf(".github"), folder.list()!!.toList())
        assertEquals(emptyList<String>(), File(folder, ".github").list()!!.toList())

        // Both writes go to the same folder, so the second CODEOWNERS replaces the first rather
        // than adding beside it.
        for (owner in listOf("@first", "@second")) {
            MelvonixGitHubRepo { dotGithub = DotGitHub { codeOwners = CodeOwners { owners["*"] = owner } } }
                .writeTo(folder, Context())
        }
        assertEquals(listOf(".github/CODEOWNERS"), tree())
        assertEquals("* @second", read(".github/CODEOWNERS"))
    }
}
