/*
 * Exercises the Mermaid views of workflows: the per-workflow layout, a page of layouts, the
 * trigger flowchart with its repository dispatch links, and the files written beside .github.
 * Checks match fragments, so text outside them may change.
 */
package io.melvonix.github.visualisation

import io.melvonix.context.Context
import io.melvonix.fs.DirectoryCollector
import io.melvonix.github.DotGitHub
import io.melvonix.github.MelvonixGitHubRepo
import io.melvonix.github.workflow.Cron
import io.melvonix.github.workflow.GitHub
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Output
import io.melvonix.github.workflow.Permissions
import io.melvonix.github.workflow.PullRequestType
import io.melvonix.github.workflow.RunsOn
import io.melvonix.github.workflow.Secrets
import io.melvonix.github.workflow.Strategy
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.step.RunScript
import io.melvonix.github.workflow.step.SendRepositoryDispatch
import io.melvonix.github.workflow.step.UseAction
import io.melvonix.github.workflow.step.UseLocalAction
import io.melvonix.github.workflow.step.UseWorkflow
import io.melvonix.github.workflow.trigger.Branches
import io.melvonix.github.workflow.trigger.IssueComment
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.Push
import io.melvonix.github.workflow.trigger.RepositoryDispatch
import io.melvonix.github.workflow.trigger.Schedule
import io.melvonix.util.Collector
import io.melvonix.visualisation.MermaidConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class WorkflowVisualisationsTest {

    private fun assertHolds(text: String, vararg parts: String) =
        parts.forEach { assertTrue(text.contains(it), "missing <$it> in:\n$text") }

    private fun assertLacks(text: String, vararg parts: String) =
        parts.forEach { assertFalse(text.contains(it), "unexpected <$it> in:\n$text") }

    /**
     * Shared by ci and used as the needs target of test; its timeout and output feed the node's
     * label lines.
     */
    private val build = Job("build", RunsOn.UBUNTU_LATEST) {
        timeoutMinutes = 10
        outputs += Output.string("version", "1.0")
        steps += RunCommand("make")
    }

    /**
     * Each feature here shows up in a known label: the quoted description is escaped, the triggers
     * get their own nodes, and test's condition and matrix add lines.
     */
    private val ci = Workflow("ci") {
        description = "Builds \"app\""
        permissions = Permissions.ReadAll
        on += Push { branches = Branches.Only("main") }
        on += PullRequest { types += PullRequestType.ReadyForReview }
        on += Schedule { cron += Cron.of("*/5 * * * *") }
        on += IssueComment()
        jobs += build
        jobs += Job("test", RunsOn.WINDOWS_LATEST) {
            needs += build
            condition = GitHub.ref_name.isEqualTo("refs/heads/main")
            strategy = Strategy(mapOf("os" to listOf("a", "b")))
        }
    }

    /**
     * Wraps workflows in a DirectoryCollector named workflows, the input type the triggers
     * flowchart takes.
     */
    private fun collect(vararg workflows: Workflow) =
        DirectoryCollector<Workflow>("workflows").apply { workflows.forEach { add(it) } }

    @Test
    fun `single workflow layout draws triggers, config, jobs and edges`() {
        // Node ids drop punctuation from names, so pull_request becomes pullrequest and ci.yml
        // becomes ciyml, and job ids are prefixed with the workflow id, as in ciyml_build.
        val layout = SingleWorkflowLayout(ci).build().value
        // Branches.Only with one branch is summarised as branches(only: 1), and quotes in the
        // description become #quot; so the Mermaid label stays intact.
        assertHolds(
            layout,
            "```mermaid\n" + MermaidConfig.createFlowchartHeader().joinToString("\n") + "\n",
            "push([\"📤 push<br/>branches(only: 1)\"])",
            "pullrequest([\"🔀 pull_request<br/>(ready_for_review)\"])",
            "schedule([\"⏰ schedule<br/>*/5 * * * *\"])",
            "issuecomment([\"🔔 issue_comment\"])",
            "subgraph ciyml[\"ci\"]",
            "ciyml_metadata[[\"🔧 Workflow Config<br/>📝 Builds #quot;app#quot;<br/>🔐 read-all\"]]",
            "ciyml_build[\"build<br/>🐧 ubuntu-latest<br/>⏱️ 10m timeout<br/>📤 Outputs: version\"]",
            "ciyml_test[\"test<br/>🪟 windows-latest<br/>🔐 if: github.ref_name == 'refs/heads/main'<br/>📊 Matrix: os (2 runs)\"]",
            "ciyml_build --> ciyml_test\n    end",
            "push --> ciyml_build",
            "issuecomment --> ciyml_build\n```",
        )
        // Triggers are linked to build but not to test, which needs build; the text also holds no
        // backslash before a slash.
        assertLacks(layout, "push --> ciyml_test", "\\/")
    }

    @Test
    fun `a workflow with no jobs shows its triggers or the fallback text`() {
        // With neither jobs nor triggers the result is plain fallback text, with no mermaid block
        // at all.
        assertEquals("*No jobs in this workflow*", SingleWorkflowLayout(Workflow("empty")).build().value)
        // Triggers without jobs still draw their nodes and the block closes right after them, with
        // no subgraph; a typeless dispatch trigger shows (*).
        val triggersOnly = SingleWorkflowLayout(Workflow("hook") { on += RepositoryDispatch() }).build().value
        assertHolds(triggersOnly, "repositorydispatch([\"🔔 repository_dispatch<br/>(*)\"])\n```")
        assertLacks(triggersOnly, "subgraph")
    }

    @Test
    fun `workflow layouts give a heading and a layout per workflow`() {
        val release = Workflow("release") { jobs += Job("r", RunsOn.MACOS_LATEST) }
        // Each workflow gets a heading of its name plus .yml; ci's description follows a dash,
        // while release, which has none, gets the bare heading.
        val layouts = WorkflowLayouts(Collector<Workflow>().apply { put("ci", ci); put("release", release) })
            .build().value
        assertHolds(
            layouts,
            "## ci.yml - Builds \"app\"\n\n```mermaid\n",
            "\n```\n\n## release.yml\n\n```mermaid\n",
            "releaseyml_r[\"r<br/>🍎 macos-latest\"]",
        )
    }

    @Test
    fun `triggers flowchart links events to workflows and dispatch senders to receivers`() {
        // deploy sends release to its own repository and deploy to org/app, so both dispatch
        // target nodes appear.
        val sender = Workflow("deploy") {
            jobs += Job("send", RunsOn.UBUNTU_LATEST) {
                steps += SendRepositoryDispatch("release", Secrets.GITHUB_TOKEN)
                steps += SendRepositoryDispatch("deploy", Secrets.GITHUB_TOKEN) { repository = "org/app" }
            }
        }
        // displayName Release becomes this workflow's node label, while its id still comes from
        // the name release.
        val receiver = Workflow("release") { displayName = "Release"; on += RepositoryDispatch("release") }
        val anyEvent = Workflow("any") { on += RepositoryDispatch() }
        // Dispatches to this repository share one node whose id comes from the github.repository
        // expression text and whose label reads this repo; another repository's node is labelled
        // by its last path segment, app.
        val chart = WorkflowTriggersFlowchart(collect(ci, sender, receiver, anyEvent)).build().value
        // Trigger edges carry their filter text as a label, and each receiver of a sent type is
        // linked from the dispatch node with that type, including any, which takes every type.
        assertHolds(
            chart,
            "```mermaid\nflowchart LR\n",
            "push([\"📤 push\"])",
            "releaseyml[\"Release\"]",
            "push -->|\"branches(only: 1)\"|ciyml",
            "issuecomment --> ciyml",
            "repositorydispatchorgapp([\"🔔 repository_dispatch<br/>→ app\"])",
            "repositorydispatchgithubrepository([\"🔔 repository_dispatch<br/>→ this repo\"])",
            "deployyml --> repositorydispatchorgapp",
            "deployyml --> repositorydispatchgithubrepository",
            "repositorydispatchgithubrepository -->|\"release\"|releaseyml",
            "repositorydispatchgithubrepository -->|\"release\"|anyyml",
        )
        // Every type sent to this repository has a receiver here, so no No receiver node appears,
        // and the org/app node has no outgoing edge.
        assertLacks(chart, "No receiver", "repositorydispatchorgapp -->")
    }

    @Test
    fun `dispatch graph marks a missing receiver and links receivers no workflow sends to`() {
        // ping sends an event type no workflow here accepts, which yields a No receiver node
        // labelled with that type.
        val ping = Workflow("ping") {
            jobs += Job("send", RunsOn.UBUNTU_LATEST) {
                steps += SendRepositoryDispatch("ping", Secrets.GITHUB_TOKEN)
                steps += SendRepositoryDispatch("deploy", Secrets.GITHUB_TOKEN) { repository = "org/app" }
            }
        }
        // external accepts rebuild though nothing here sends it; it is still linked from this
        // repository's dispatch node.
        val external = Workflow("external") { on += RepositoryDispatch("rebuild") }
        assertHolds(
            WorkflowTriggersFlowchart(collect(ping, external)).build().value,
            "noreceiverping[\"❌ No receiver<br/>for ping\"]",
            "repositorydispatchgithubrepository --> noreceiverping",
            "repositorydispatchgithubrepository -->|\"rebuild\"|externalyml",
        )
        // Without any sender, a typeless receiver alone still makes the this-repo node, linked
        // with the label *.
        assertHolds(
            WorkflowTriggersFlowchart(collect(Workflow("any") { on += RepositoryDispatch() })).build().value,
            "repositorydispatchgithubrepository([\"🔔 repository_dispatch<br/>→ this repo\"])",
            "repositorydispatchgithubrepository -->|\"*\"|anyyml",
        )
    }

    @Test
    fun `visualisations write the melvonix folder beside the repository's github folder`(@TempDir folder: File) {
        // Each step kind appears once: action steps get a dotted link to an action node listing
        // inputs, command, script and dispatch steps show bash, and quotes in names or inputs are
        // escaped.
        val ci = Workflow("ci") {
            on += Push { branches = Branches.Only("main") }
            jobs += Job("build", RunsOn.UBUNTU_LATEST) {
                steps += UseAction("actions/checkout@v4") { with["fetch-depth"] = 0 }
                steps += RunCommand("make")
                steps += RunScript("io/melvonix/github/visualisation/build.sh", "Build script")
                steps += UseLocalAction("./.github/actions/setup")
                steps += UseWorkflow("org/ops/.github/workflows/deploy.yml@v1")
                steps += SendRepositoryDispatch("deploy", Secrets.GITHUB_TOKEN) { repository = "org/app" }
                steps += UseAction("actions/setup-java@v4") { name = "Set up \"JDK\""; with["java-version"] = "\"21\"" }
            }
        }
        val github = DotGitHub { workflows.add(ci) }
        MelvonixGitHubRepo {
            files += WorkflowVisualisations(github.workflows)
            dotGithub = github
        }.writeTo(folder, Context())

        assertTrue(File(folder, ".github/workflows/ci.yml").isFile)
        // The top README holds the triggers flowchart, then a linked list of workflow pages.
        assertHolds(
            File(folder, "melvonix/README.md").readText(),
            "# Workflows\n\n```mermaid\nflowchart LR\n",
            "push -->|\"branches(only: 1)\"|ciyml",
            "## Workflows\n\n- [ci](./ci/)",
        )
        // Step nodes are numbered from 1 in the order added, and step5 --> step6 shows
        // neighbouring steps joined by a plain arrow.
        val readme = File(folder, "melvonix/ci/README.md").readText()
        assertHolds(
            readme,
            "# ci (ci.yml)\n\n```mermaid\n",
            "## Job: build",
            "| `build` | 🐧 ubuntu-latest | - | - |",
            "step1[\"Step 1: Use checkout\"]",
            "action1[\"🎬 actions<br/>checkout<br/><br/>📝 Inputs:<br/>• fetch-depth: 0\"]",
            "step1 -.-> action1",
            "step2[\"Step 2: Run command<br/>💻 bash\"]",
            "step3[\"Step 3: Build script<br/>💻 bash\"]",
            "action4[\"📦 ./.github/actions/setup\"]",
            "step5[\"Step 5: Use workflow deploy.yml\"]",
            "step6[\"Step 6: Repository Dispatch<br/>💻 bash\"]",
            "step5 --> step6",
            "step7[\"Step 7: Set up #quot;JDK#quot;\"]",
            "• java-version: #quot;21#quot;\"]",
        )
        // No missing value may print as the word null anywhere in the README.
        assertLacks(readme, "null")
    }
}
