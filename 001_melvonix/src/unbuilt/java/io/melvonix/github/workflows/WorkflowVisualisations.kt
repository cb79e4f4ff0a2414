/*
 * Builds a tree of Markdown documentation for GitHub workflows. build() creates the root
 * directory, a README from buildMainReadme, and one subdirectory per workflow whose README comes
 * from buildWorkflowReadme. That README calls buildStepsMarkdown for each job, which writes a
 * summary table and then a Mermaid steps chart from buildStepsFlowchart. The helpers only read the
 * shared workflows collector and the Workflow, Job and Step objects, so each build() call produces
 * every string afresh. build() and buildMainReadme derive subdirectory names the same way, and the
 * README links only resolve while the two derivations match.
 */
package io.melvonix.github.workflows

import io.melvonix.fs.ContentfulFile
import io.melvonix.fs.MarkdownContent
import io.melvonix.fs.MelvonixDir
import io.melvonix.github.visualisation.SingleWorkflowLayout
import io.melvonix.github.visualisation.WorkflowTriggersFlowchart
import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.github.workflows.steps.BaseRun
import io.melvonix.github.workflows.steps.RunCommand
import io.melvonix.github.workflows.steps.RunScript
import io.melvonix.github.workflows.steps.SendRepositoryDispatch
import io.melvonix.github.workflows.steps.Step
import io.melvonix.util.Builder
import io.melvonix.util.Collector

/**
 * Produces a "melvonix" directory holding an overview README plus one subdirectory per workflow,
 * each with its own README.
 */
class WorkflowVisualisations(private val workflows: Collector<Workflow>) : Builder<MelvonixDir> {
    override fun build(): MelvonixDir {
        return MelvonixDir("melvonix") {
            // Create main README.md with overview of all workflows
            files.add(ContentfulFile("README.md") {
                content = MarkdownContent.of(buildMainReadme())
            })
            
            // Create subdirectory for each workflow
            workflows.forEach { (_, workflow) ->
                val subdirectoryName = workflow.name.lowercase()
                    .replace(" ", "-")
                    .replace(Regex("[^a-z0-9-]"), "")

                // Slug example: "Build & Test" lowercases to "build & test", and spaces become
                // hyphens to give "build-&-test". The regex then strips "&", leaving
                // "build--test". Two workflows whose names give the same slug would both be added
                // under the same directory name.
                files.add(MelvonixDir(subdirectoryName) {
                    // Create README.md with workflow details
                    files.add(ContentfulFile("README.md") {
                        content = MarkdownContent.of(buildWorkflowReadme(workflow))
                    })
                })
            }
        }
    }
    
    /**
     * Writes a title, then the triggers flowchart covering all workflows, then a bulleted list of
     * links. The list is sorted by name with String ordering, which is case-sensitive, so
     * upper-case initials sort before lower-case ones.
     */
    private fun buildMainReadme(): String {
        return buildString {
            appendLine("# Workflows")
            appendLine()
            
            // Add workflow triggers flowchart at the top
            append(WorkflowTriggersFlowchart(workflows).build().value)
            // The flowchart was added with append rather than appendLine, so the first line break
            // ends its last line and the second leaves a blank line before the next heading.
            appendLine()
            appendLine()
            
            appendLine("## Workflows")
            appendLine()
            
            // Sort workflows alphabetically and create links to subdirectories
            workflows.sortedBy { it.second.name }.forEach { (_, workflow) ->
                // Create subdirectory name using same logic as in build() method
                val subdirectoryName = workflow.name.lowercase()
                    .replace(" ", "-")
                    .replace(Regex("[^a-z0-9-]"), "")
                
                // Use workflow name with description if available
                val linkText = if (workflow.description != null) {
                    "${workflow.name} - ${workflow.description}"
                } else {
                    workflow.name
                }
                
                // The link is relative to the main README and points at the sibling subdirectory
                // created in build() under the same slug.
                appendLine("- [$linkText](./$subdirectoryName/)")
            }
        }
    }
    
    /**
     * Writes a level-one title, the workflow layout, and then one section per job in the order the
     * workflow lists its jobs.
     */
    private fun buildWorkflowReadme(workflow: Workflow): String {
        return buildString {
            val workflowTitle = if (workflow.description != null) {
                "# ${workflow.name} - ${workflow.description}"
            } else {
                "# ${workflow.name}"
            }
            appendLine(workflowTitle)
            appendLine()
            
            // Always include the workflow layout
            appendLine(SingleWorkflowLayout(workflow).build().value)
            appendLine()
            
            // Add detailed steps sections for each job
            if (workflow.jobs.isNotEmpty()) {
                workflow.jobs.forEach { job ->
                    appendLine(buildStepsMarkdown(job))
                    appendLine()
                }
            }
        }
    }

    private fun buildStepsMarkdown(job: Job): String {
        return buildString {
            // A job without a name is headed by its id instead.
            val jobName = job.name ?: job.id
            appendLine("## Job: $jobName")
            appendLine()

            // Create compact job table with all stats
            val runsOn = job.runsOn.render().toString()
            // The emoji is picked from the rendered runs-on text, so any runner expression that
            // renders to a string is accepted.
            val osEmoji = mapRunnerToEmoji(runsOn)
            // Each dependency id is shown in backticks and separated by commas, so needs of build
            // and lint read "`build`, `lint`". With no needs the cell shows "-" instead of being
            // empty.
            val dependencies = if (job.needs.isNotEmpty()) {
                job.needs.joinToString(", ") { "`${it.id}`" }
            } else {
                "-"
            }
            val configInfo = buildCompactConfigInfo(job)

            appendLine("| Job | OS | Dependencies | Config |")
            appendLine("|-----|----|--------------|---------| ")
            appendLine("| `${job.id}` | $osEmoji $runsOn | $dependencies | $configInfo |")
            appendLine()

            // Add steps flowchart
            val stepsFlowchart = buildStepsFlowchart(job)
            appendLine(stepsFlowchart)
        }
    }

    /**
     * Node ids are 1-based: steps become step1..stepN, and each ActionStep also gets an actionN
     * node joined to its step by a dotted edge. Consecutive steps are joined by solid edges. For
     * three steps where only the second is an action, the edges are step2 -.-> action2, step1 -->
     * step2 and step2 --> step3. Each edge is written after both nodes it names.
     */
    private fun buildStepsFlowchart(job: Job): String {
        return buildString {
            appendLine("### Steps")
            appendLine()
            appendLine("```mermaid")
            // Mermaid init directive that draws flowchart edges with the "basis" curve instead of
            // straight segments.
            appendLine("%%{init: {\"flowchart\": {\"curve\": \"basis\"}}}%%")
            appendLine("flowchart TD")

            if (job.steps.isEmpty()) {
                // A dashed placeholder node keeps the Mermaid block from being empty when a job
                // has no steps.
                appendLine("    nosteps[\"No steps defined\"]")
                appendLine("    style nosteps fill:#f9f9f9,stroke:#666,stroke-dasharray:5 5")
            } else {
                job.steps.forEachIndexed { index, step ->
                    val stepId = "step${index + 1}"
                    // The label falls back from the step name, to its id, to a type-based text
                    // from stepFallback.
                    val stepName = step.name ?: step.id ?: stepFallback(step)
                    val stepNumber = index + 1

                    // Create enhanced step node with more details
                    val stepNode = buildSimplifiedStepNode(step, stepNumber, stepName)
                    // The node text sits inside double quotes, so any double quote in it is written
                    // as Mermaid's #quot; code.
                    appendLine("    $stepId[\"${stepNode.replace("\"", "#quot;")}\"]")

                    // Apply different styling based on step type
                    when (step) {
                        is ActionStep -> {
                            // ActionStep is matched before BaseRun; any other step type gets the
                            // third style.
                            appendLine("    style $stepId fill:#f8f9fa,stroke:#495057")
                        }
                        is BaseRun -> {
                            appendLine("    style $stepId fill:#f3e5f5,stroke:#7b1fa2")
                        }
                        else -> {
                            appendLine("    style $stepId fill:#f1f8e9,stroke:#558b2f")
                        }
                    }

                    // Only create action node for ActionSteps
                    if (step is ActionStep) {
                        val actionId = "action${index + 1}"
                        val actionNode = buildActionNode(step)
                        // buildActionNode already returns the full ["..."] node shape, so only the
                        // id goes in front of it here.
                        appendLine("    $actionId$actionNode")

                        // Style action nodes differently based on type
                        if (step.isLocalAction) {
                            appendLine("    style $actionId fill:#e0f7fa,stroke:#00acc1")  // Local actions
                        } else {
                            appendLine("    style $actionId fill:#e1f5fe,stroke:#0277bd")  // External actions
                        }

                        // Connect action to step
                        appendLine("    $stepId -.-> $actionId")
                    }

                    // Connect steps in sequence
                    if (index > 0) {
                        // Because ids are index + 1, "step$index" is the previous step's id: at
                        // index 2 this writes step2 --> step3.
                        val prevStepId = "step${index}"
                        appendLine("    $prevStepId --> $stepId")
                    }
                }
            }

            appendLine("```")
            appendLine()

            // Add comprehensive legend
            appendLine("**Step Types Legend:**")
            // The legend is fixed text, written whether or not the chart contains each kind of
            // node.
            appendLine("- \uD83D\uDD18 **Step Nodes** (Gray): Workflow step execution")
            appendLine("- \uD83D\uDD35 **Action Blocks** (Blue): External GitHub Actions")
            appendLine("- \uD83D\uDD37 **Action Blocks** (Light Blue): Local repository actions")
            appendLine("- \uD83D\uDFE3 **Script Nodes** (Purple): Run commands/scripts")
            appendLine("- **Solid arrows** (\u2192): Step execution flow")
            appendLine("- **Dotted arrows** (-.->): Action usage with inputs")
            appendLine()
        }
    }

    // Actions stored in the repository under .github/actions
    private val ActionStep.isLocalAction: Boolean
        get() = uses.startsWith("./.github/actions/")

    /**
     * Builds the node text with <br/> line breaks. Any step shows its condition. ActionStep and
     * BaseRun also show timeout and continue-on-error, and only BaseRun shows its shell and
     * working directory. A continueOnError that is false or null adds nothing.
     */
    private fun buildSimplifiedStepNode(step: Step, stepNumber: Int, stepName: String): String {
        return buildString {
            append("Step $stepNumber: $stepName")

            // Add condition if present
            step.condition?.let { condition ->
                append("<br/>\uD83D\uDD10 if: ${condition.value}")
            }

            when (step) {
                is ActionStep -> {
                    // Add timeout if present
                    step.timeoutMinutes?.let { timeout ->
                        append("<br/>\u23F1\uFE0F ${timeout}m timeout")
                    }

                    // Add continue-on-error if true
                    step.continueOnError?.let { continueOnError ->
                        if (continueOnError) {
                            append("<br/>\u26A0\uFE0F Continue on error")
                        }
                    }
                }
                is BaseRun -> {
                    // Add shell
                    append("<br/>\uD83D\uDCBB ${step.shell}")

                    // Add timeout if present
                    step.timeoutMinutes?.let { timeout ->
                        append("<br/>\u23F1\uFE0F ${timeout}m timeout")
                    }

                    // Add continue-on-error if true
                    step.continueOnError?.let { continueOnError ->
                        if (continueOnError) {
                            append("<br/>\u26A0\uFE0F Continue on error")
                        }
                    }

                    // Add working directory if present
                    step.workingDirectory?.let { workingDir ->
                        append("<br/>\uD83D\uDCC2 $workingDir")
                    }
                }
                // Skip complex details for unsupported step types
            }
        }
    }

    /**
     * A local action shows its full uses path. An external one is split on "/":
     * "actions/setup-node@v4" gives org "actions" and name "setup-node". For "org/repo/path@ref"
     * the name keeps everything after the org, giving "repo/path". The closing quote and bracket
     * are only added after the inputs.
     */
    private fun buildActionNode(step: ActionStep): String {
        val actionParts = step.uses.split("/")

        return buildString {
            // Different formatting for local vs external actions
            if (step.isLocalAction) {
                append("[\"\uD83D\uDCE6 ${step.uses}")
            } else {
                val org = actionParts.getOrNull(0) ?: "unknown"
                val action = actionParts.drop(1).joinToString("/")
                val actionName = if (action.contains("@")) {
                    action.split("@")[0]
                } else {
                    action
                }
                append("[\"\uD83C\uDFAC $org<br/>$actionName")
            }

            // Add inputs if present
            val inputs = step.with.render().ifEmpty { step.render()["with"] as? Map<*, *> ?: emptyMap<String, Any>() }

            if (inputs.isNotEmpty()) {
                append("<br/><br/>\uD83D\uDCDD Inputs:")
                inputs.entries.forEach { entry ->
                    val value = entry.value.toString()
                    // Long input values are cut to their first 30 characters and given a trailing
                    // "...", so a 45-character value shows only 30 of them.
                    val shortValue = if (value.length > 30) "${value.take(30)}..." else value
                    append("<br/>\u2022 ${entry.key}: $shortValue")
                }
            }

            append("\"]")
        }
    }

    /**
     * The first match wins, so a runner string containing both "ubuntu" and "self-hosted" gets the
     * ubuntu emoji.
     */
    private fun mapRunnerToEmoji(runsOn: String): String = when {
        runsOn.contains("ubuntu") -> "\uD83D\uDC27"
        runsOn.contains("windows") -> "\uD83E\uDE9F"
        runsOn.contains("macos") -> "\uD83C\uDF4E"
        runsOn.contains("self-hosted") -> "\uD83C\uDFE0"
        runsOn.contains("group") -> "\uD83C\uDFAF"
        else -> "\uD83D\uDCBB" // Default computer emoji
    }

    /**
     * Collects short markers in a fixed order, joins them with spaces, and returns "-" when none
     * apply. For example, a 30-minute timeout and two outputs give the "30m" timeout marker
     * followed by the "2 outputs" marker.
     */
    private fun buildCompactConfigInfo(job: Job): String {
        val configParts = mutableListOf<String>()

        job.timeoutMinutes?.let { timeout ->
            configParts.add("\u23F1\uFE0F ${timeout}m")
        }

        job.condition?.let {
            // Only the presence of a condition is flagged here, not its expression text.
            configParts.add("\uD83D\uDD10 if")
        }

        job.continueOnError?.let { continueOnError ->
            if (continueOnError) configParts.add("\u26A0\uFE0F continue")
        }

        if (job.env.isNotEmpty()) {
            configParts.add("\uD83C\uDF0D env")
        }

        if (job.container != null) {
            configParts.add("\uD83D\uDC33 container")
        }

        if (job.strategy != null) {
            configParts.add("\uD83D\uDD04 matrix")
        }

        if (job.outputs.isNotEmpty()) {
            configParts.add("\uD83D\uDCE4 ${job.outputs.size} outputs")
        }

        if (job.permissions != null) {
            configParts.add("\uD83D\uDD10 perms")
        }

        return if (configParts.isEmpty()) "-" else configParts.joinToString(" ")
    }

    /**
     * An ActionStep is labelled with the last path segment of uses before any "@":
     * "actions/checkout@v4" gives "Use checkout", and "./.github/actions/build" gives "Use build".
     */
    private fun stepFallback(step: Step): String = when (step) {
        is ActionStep -> step.uses.split("/").lastOrNull()?.split("@")?.firstOrNull()?.let { "Use $it" } ?: "Use action"
        is RunCommand -> "Run command"
        is RunScript -> "Run script"
        is SendRepositoryDispatch -> "Send Repository Dispatch"
        else -> "Step"
    }
}
