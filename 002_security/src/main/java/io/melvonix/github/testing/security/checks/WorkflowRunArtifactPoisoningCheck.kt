/*
 * Flags jobs in workflow_run-triggered workflows that download artifacts and later run something
 * that looks like code execution. check wraps the single workflow in a list, so a workflow without
 * a workflow_run trigger filters down to no findings. Otherwise each job is scanned with
 * findActionStep for actions/download-artifact steps. The steps after the earliest download are
 * then tested by isExecution against the companion's command substrings and action prefixes. A
 * flagged job yields one CRITICAL finding per download step.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.ActionStep
import io.melvonix.github.workflow.step.BaseRun
import io.melvonix.github.workflow.step.Step
import io.melvonix.github.workflow.trigger.WorkflowRun

/**
 * Workflow Run / Artifact Poisoning Check
 *
 * Detects workflows triggered by `workflow_run` that download artifacts
 * and then run execution steps without validating those artifacts.
 */
class WorkflowRunArtifactPoisoningCheck : Check<Workflow> {
    override val name = "Workflow Run Artifact Poisoning"
    val description =
        "Detects workflows triggered by workflow_run that download artifacts from unprivileged workflows without validation, which can lead to privilege escalation attacks."

    override fun check(context: Workflow): CheckResult {
        val findings = listOf(context)
            .filter { workflow -> workflow.isWorkflowRunTriggered() }
            .flatMap { workflow -> workflow.checkWorkflowForArtifactPoisoning() }

        // findings.size counts download steps in flagged jobs, so two downloads in one job give 2
        // in the message.
        return if (findings.isEmpty()) CheckResult.Pass
        else CheckResult.Fail(
            Severity.CRITICAL,
            "Found ${findings.size} workflow_run workflow(s) vulnerable to artifact poisoning",
            findings
        )
    }

    private fun Workflow.isWorkflowRunTriggered(): Boolean {
        return on.any { it is WorkflowRun }
    }

    private fun Workflow.checkWorkflowForArtifactPoisoning(): List<CheckFinding> {
        return jobs.flatMap { job ->
            job.checkJobForArtifactPoisoning(this)
        }
    }

    /**
     * The uses prefix match is case-sensitive and needs the @ version separator, so a step naming
     * the action without a version is not seen as a download.
     */
    private fun Job.checkJobForArtifactPoisoning(workflow: Workflow): List<CheckFinding> {
        // Check if this job downloads artifacts
        val downloadSteps = findActionStep { step ->
            step.uses.startsWith("actions/download-artifact@")
        }

        if (downloadSteps.isEmpty()) {
            return emptyList()
        }

        // Check if there are execution steps after downloading artifacts
        val executionSteps = findExecutionStepsAfterDownload(downloadSteps)

        // Worked example: for steps [download A, run "bash x.sh", download B] the first download
        // index is 0. Step 1 contains "bash ", so both A and B get a finding, even though B comes
        // after the run step.
        if (executionSteps.isNotEmpty()) {
            return downloadSteps.map { downloadStep ->
                CheckFinding(
                    target = workflow,
                    location = stepLocation(downloadStep),
                    issue = "workflow_run workflow downloads artifacts followed by execution steps, creating risk of privilege escalation",
                    recommendation = "Validate artifact contents before use. Consider: " +
                            "1) Check artifact integrity/signatures, " +
                            "2) Use separate validation workflow, " +
                            "3) Avoid downloading artifacts from unprivileged workflows, " +
                            "4) Never execute downloaded code directly."
                )
            }
        }

        return emptyList()
    }

    /**
     * Only steps after the earliest download are scanned. withIndex keeps their original
     * positions, though the caller uses only whether the list is empty. indexOf finds the first
     * equal step, and minOfOrNull is non-null because the caller passes a non-empty list drawn
     * from this job's steps.
     */
    private fun Job.findExecutionStepsAfterDownload(downloadSteps: List<ActionStep>): List<IndexedValue<Step>> {
        if (downloadSteps.isEmpty()) return emptyList()

        // Find the first download step index
        val firstDownloadIndex = downloadSteps.minOfOrNull { step -> this.steps.indexOf(step) } ?: return emptyList()

        // Look for execution patterns in subsequent steps
        return this.steps.withIndex()
            .drop(firstDownloadIndex + 1) // Start after the download step
            .filter { (_, step) ->
                isExecution(step)
            }
    }

    /**
     * Step kinds other than BaseRun and ActionStep never count as execution.
     */
    private fun isExecution(step: Step): Boolean {
        return when (step) {
            is BaseRun -> step.command.hasExecutionPatterns()
            is ActionStep -> step.hasExecutionAction()
            else -> false
        }
    }

    companion object {
        /**
         * These are plain substrings matched against the lowercased command, not whole words. For
         * example, "Bash ./build.sh" lowercases to "bash ./build.sh" and matches both "bash " and
         * "./".
         */
        private val EXECUTION_PATTERNS = setOf(
            "chmod +x",
            "./",
            "bash ",
            "sh ",
            "python ",
            "node ",
            "npm run",
            "yarn ",
            "make ",
            ".exe",
            "powershell",
            "cmd /c",
            "eval",
            "source ",
            ". ./"
        )

        /**
         * These are compared with startsWith on the raw uses value, so docker/build-push-action@v5
         * matches, while a value that differs only in letter case does not.
         */
        private val EXECUTION_ACTIONS = setOf(
            "docker/build-",
            "docker/run-"
        )
    }

    private fun String.hasExecutionPatterns(): Boolean {
        val cmd = this.lowercase()
        return EXECUTION_PATTERNS.any { pattern ->
            cmd.contains(pattern)
        }
    }

    private fun ActionStep.hasExecutionAction(): Boolean {
        return EXECUTION_ACTIONS.any { pattern -> uses.startsWith(pattern) }
    }
}
