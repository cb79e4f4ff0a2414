/*
 * Builds a documentation directory of Markdown files that describe a collection of GitHub workflow
 * definitions. The constructor passes a DSL to MelvonixDir that adds a root README, holding a
 * triggers flowchart and a sorted link list, and one subdirectory per workflow, each holding its
 * own README. A workflow README stacks a title, a whole-workflow flowchart and, for every job, a
 * one-row summary table followed by a Mermaid steps flowchart. The rendering helpers sit in the
 * companion object because they run while the superclass constructor arguments are evaluated,
 * before any instance exists.
 */
package io.melvonix.github.visualisation

import io.melvonix.fs.DirectoryCollector
import io.melvonix.fs.MarkdownContent
import io.melvonix.fs.MelvonixDir
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.ActionStep
import io.melvonix.github.workflow.step.BaseRun
import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.step.RunScript
import io.melvonix.github.workflow.step.SendRepositoryDispatch
import io.melvonix.github.workflow.step.Step
import io.melvonix.github.workflow.step.UseWorkflow
import io.melvonix.visualisation.MermaidConfig

class WorkflowVisualisations(
    private val workflows: DirectoryCollector<Workflow>
) : MelvonixDir(
    name = "melvonix",
    dsl = MelvonixDir.DSL().apply {
        // Create the root README.md with table of contents
        files.add(MarkdownContent.of(buildMainReadme(workflows)).asMelvonixFile("README.md"))

        // Create a subdirectory for each workflow
        for (workflow in workflows) {
            // Stripping the suffix turns "build.yml" into "build", and a name without ".yml" is
            // kept whole. buildMainReadme derives its link targets the same way, so the two must
            // stay in step or the root links break.
            val subdirectoryName = workflow.name.removeSuffix(".yml")

            files.add(MelvonixDir(subdirectoryName) {
                files.add(MarkdownContent.of(buildWorkflowReadme(workflow)).asMelvonixFile("README.md"))
            })
        }
    }
) {
    companion object {

        /**
         * Every workflow appears twice in the root README: once inside the triggers flowchart
         * built from the whole collection, and once as a list entry.
         */
        private fun buildMainReadme(workflows: DirectoryCollector<Workflow>): String {
            return buildString {
                appendLine("# Workflows")
                appendLine()
                appendLine(WorkflowTriggersFlowchart(workflows).build().value)
                appendLine()
                appendLine("## Workflows")
                appendLine()

                // Sorting by name keeps the list order independent of the collection's iteration
                // order. Each link ends in a slash so it points at the subdirectory that the
                // constructor creates.
                for (workflow in workflows.sortedBy { it.name }) {
                    val displayName = if (workflow.description != null) {
                        "${workflow.safeName()} - ${workflow.description}"
                    } else {
                        workflow.safeName()
                    }
                    appendLine("- [$displayName](./${workflow.name.removeSuffix(".yml")}/)")
                }
            }
        }

        private fun buildWorkflowReadme(workflow: Workflow): String {
            return buildString {
                // The title uses safeName, as the main list does, and the file name is appended in
                // parentheses on the same line.
                val title = if (workflow.description != null) {
                    "# ${workflow.safeName()} - ${workflow.description}"
                } else {
                    "# ${workflow.safeName()}"
                }
                // The raw file name always follows the title, so a title "# Build - CI" for
                // build.yml becomes "# Build - CI (build.yml)".
                appendLine("$title (${workflow.name})")
                appendLine()

                // Add the main workflow flowchart
                appendLine(SingleWorkflowLayout(workflow).build().value)
                appendLine()

                // Add detailed steps documentation for each job
                if (workflow.jobs.isNotEmpty()) {
                    // Jobs are written in the order the workflow holds them, and each one gets its
                    // own section from buildStepsMarkdown.
                    for (job in workflow.jobs) {
                        appendLine(buildStepsMarkdown(job))
                        appendLine()
                    }
                }
            }
        }

        private fun buildStepsMarkdown(job: Job): String {
            return buildString {
                // The heading falls back to the job id when the job has no name.
                appendLine("## Job: ${job.name ?: job.id}")
                appendLine()

                // Basic job info as a clean markdown table
                val runsOnValue = job.runsOn.render().toString()
                val osEmoji = mapRunnerToEmoji(runsOnValue)
                // Dependencies are shown as backticked ids, so needs on build and test gives
                // "`build`, `test`". A dash fills the cell when there are none.
                val dependencies = if (job.needs.isNotEmpty()) {
                    job.needs.joinToString(", ") { "`${it.id}`" }
                } else "-"
                val config = buildCompactConfigInfo(job)

                appendLine("| Job | OS | Dependencies | Config |")
                appendLine("|-----|----|--------------|---------| ")
                appendLine("| `${job.id}` | $osEmoji $runsOnValue | $dependencies | $config |")
                appendLine()

                // Steps flowchart
                appendLine(buildStepsFlowchart(job))
            }
        }


        private fun buildStepsFlowchart(job: Job): String {
            return buildString {
                appendLine("### Steps")
                appendLine()
                appendLine("```mermaid")
                MermaidConfig.createFlowchartHeader().forEach { appendLine(it) }

                // A job without steps still gets one dashed placeholder node, so the Mermaid block
                // is never empty.
                if (job.steps.isEmpty()) {
                    appendLine("    nosteps[\"No steps defined\"]")
                    appendLine("    style nosteps fill:#f9f9f9,stroke:#666,stroke-dasharray:5 5")
                } else {
                    for ((index, step) in job.steps.withIndex()) {
                        // Node ids are 1-based, so index 0 becomes step1. The edge code further
                        // down rebuilds the previous id from the same scheme.
                        val stepId = "step${index + 1}"
                        // The label prefers the step name, then its id, then a text derived from
                        // the step type by stepFallback.
                        val stepName = step.name ?: step.id ?: stepFallback(step)

                        // Create simplified step node with just basic info
                        val stepNode = buildSimplifiedStepNode(step, index + 1, stepName)
                        appendLine("    $stepId[\"$stepNode\"]")

                        // Add styling based on step type
                        when (step) {
                            is ActionStep -> appendLine("    style $stepId fill:#f8f9fa,stroke:#495057")
                            is BaseRun -> appendLine("    style $stepId fill:#f3e5f5,stroke:#7b1fa2")
                            else -> appendLine("    style $stepId fill:#f1f8e9,stroke:#558b2f")
                        }

                        // Create action node for ActionStep
                        if (step is ActionStep) {
                            // The action node reuses the step's number, so step3 and action3
                            // belong together and are joined by the dotted edge below.
                            val actionId = "action${index + 1}"
                            val actionNode = buildActionNode(step)
                            // buildActionNode already wraps its label in brackets and quotes, so
                            // it is appended directly after the id.
                            appendLine("    $actionId$actionNode")

                            // Style action node
                            if (isLocalAction(step)) {
                                appendLine("    style $actionId fill:#e0f7fa,stroke:#00acc1") // Local actions - cyan
                            } else {
                                appendLine("    style $actionId fill:#e1f5fe,stroke:#0277bd") // External actions - blue
                            }

                            // Connect step to action with dotted line to show dependency
                            appendLine("    $stepId -.-> $actionId")
                        }

                        // Add simple sequential connections
                        if (index > 0) {
                            // The raw index equals the previous step's 1-based number, so at index
                            // 2 this links step2 to step3.
                            val previousStepId = "step${index}"
                            appendLine("    $previousStepId --> $stepId")
                        }
                    }
                }

                // The fence closes the diagram here, so the legend renders as ordinary Markdown
                // below it.
                appendLine("```")
                appendLine()
                appendLine("**Step Types Legend:**")
                appendLine("- 🔘 **Step Nodes** (Gray): Workflow step execution")
                appendLine("- 🔵 **Action Blocks** (Blue): External GitHub Actions")
                appendLine("- 🔷 **Action Blocks** (Light Blue): Local repository actions")
                appendLine("- 🟣 **Script Nodes** (Purple): Run commands/scripts")
                appendLine("- **Solid arrows** (→): Step execution flow")
                appendLine("- **Dotted arrows** (-.->): Action usage with inputs")
                appendLine()
            }
        }

        /**
         * A uses value of "./.github/actions/setup" counts as local, while "actions/checkout@v4"
         * counts as external.
         */
        private fun isLocalAction(step: ActionStep): Boolean {
            return step.uses.startsWith("./.github/actions/")
        }

        /**
         * Label lines are joined with "<br/>", which Mermaid renders as line breaks inside a node.
         */
        private fun buildSimplifiedStepNode(step: Step, stepNumber: Int, stepName: String): String {
            return buildString {
                append("Step $stepNumber: ${escapeMermaid(stepName)}")

                // Add conditional execution as a separate line
                step.condition?.let { condition ->
                    append("<br/>🔐 if: ${escapeMermaid(condition.value)}")
                }

                // Add other configuration details
                when (step) {
                    is ActionStep -> {
                        step.timeoutMinutes?.let {
                            append("<br/>⏱️ ${it}m timeout")
                        }
                        // The comparison with true lets both null and false skip the line.
                        if (step.continueOnError == true) {
                            append("<br/>⚠️ Continue on error")
                        }
                    }

                    is BaseRun -> {
                        // The shell value is appended as it is, without passing through
                        // escapeMermaid.
                        append("<br/>💻 ${step.shell}")
                        step.timeoutMinutes?.let {
                            append("<br/>⏱️ ${it}m timeout")
                        }
                        if (step.continueOnError == true) {
                            append("<br/>⚠️ Continue on error")
                        }
                        step.workingDirectory?.let {
                            append("<br/>📂 $it")
                        }
                    }
                }
            }
        }

        /**
         * For "actions/checkout@v4" the parts are "actions" and "checkout@v4", giving org
         * "actions" and action name "checkout". For "owner/repo/path@v1" the name keeps the inner
         * slash and becomes "repo/path".
         */
        private fun buildActionNode(step: ActionStep): String {
            val actionParts = step.uses.split("/")

            // The finished text is wrapped in ["..."] at the end, which turns it into a Mermaid
            // node label.
            return buildString {
                if (isLocalAction(step)) {
                    // Local action - show the path
                    append("📦 ${step.uses}")
                } else {
                    // External action - parse organization and action name
                    val org = actionParts.getOrNull(0) ?: "unknown"
                    val actionWithVersion = actionParts.drop(1).joinToString("/")
                    val actionName = if (actionWithVersion.contains("@")) {
                        actionWithVersion.split("@")[0]
                    } else {
                        actionWithVersion
                    }
                    append("🎬 $org<br/>$actionName")
                }

                // Extract inputs from the step's with property and render if needed
                val inputs = if (step.with.isNotEmpty()) {
                    // The step's own with map wins. Only when it is empty is the "with" entry of
                    // the rendered step used, and only if that entry is a Map; otherwise there are
                    // no inputs.
                    step.with
                } else {
                    // Fallback: get inputs from rendered context
                    val rendered = step.render()
                    rendered["with"] as? Map<*, *> ?: emptyMap<Any, Any>()
                }

                // Add inputs if present (truncated for readability)
                if (inputs.isNotEmpty()) {
                    append("<br/><br/>📝 Inputs:")
                    inputs.forEach { (key, value) ->
                        val valueStr = value.toString()
                        // Values longer than 30 characters are cut to their first 30 characters
                        // plus "...". A 40-character value therefore shows 33 characters.
                        val truncated = if (valueStr.length > 30) "${valueStr.take(30)}..." else valueStr
                        append("<br/>• ${escapeMermaid(key.toString())}: ${escapeMermaid(truncated)}")
                    }
                }
            }.let { "[\"$it\"]" }
        }

        /**
         * The checks run in order and the first match wins, so a value that contains both
         * "self-hosted" and "ubuntu" gets the penguin.
         */
        private fun mapRunnerToEmoji(runsOnValue: String): String {
            return when {
                runsOnValue.contains("ubuntu") -> "🐧"
                runsOnValue.contains("windows") -> "🪟"
                runsOnValue.contains("macos") -> "🍎"
                runsOnValue.contains("self-hosted") -> "🏠"
                runsOnValue.contains("group") -> "🎯"
                else -> "💻"
            }
        }


        /**
         * Markers are added in a fixed order and joined with spaces. A job with a 30-minute
         * timeout and two outputs gives "⏱️ 30m 📤 2 outputs", and a job with none of these
         * settings gives "-".
         */
        private fun buildCompactConfigInfo(job: Job): String {
            val configParts = mutableListOf<String>()

            job.timeoutMinutes?.let { configParts.add("⏱️ ${it}m") }
            if (job.condition != null) configParts.add("🔐 if")
            if (job.continueOnError == true) configParts.add("⚠️ continue")
            if (job.env.isNotEmpty()) configParts.add("🌍 env")
            if (job.container != null) configParts.add("🐳 container")
            if (job.strategy != null) configParts.add("🔄 matrix")
            if (job.outputs.isNotEmpty()) configParts.add("📤 ${job.outputs.size} outputs")
            if (job.permissions != null) configParts.add("🔐 perms")

            return if (configParts.isEmpty()) "-" else configParts.joinToString(" ")
        }

        /**
         * For an action step, the last path segment is cut at "@", so "actions/checkout@v4" gives
         * "Use checkout". A reusable workflow reference "org/repo/.github/workflows/ci.yml@main"
         * gives "Use workflow ci.yml".
         */
        private fun stepFallback(step: Step): String = when (step) {
            is ActionStep -> "Use ${step.uses.split("/").lastOrNull()?.split("@")?.firstOrNull() ?: "action"}"
            is RunCommand -> "Run command"
            is RunScript -> "Run script"
            is SendRepositoryDispatch -> "Send Repository Dispatch"
            is UseWorkflow -> "Use workflow ${step.workflow.split("/").last().split("@").first()}"
            else -> "Step"
        }
    }
}
