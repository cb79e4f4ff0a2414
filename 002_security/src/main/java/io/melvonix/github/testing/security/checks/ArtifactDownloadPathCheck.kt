/*
 * Flags download-artifact action steps that lack a non-blank path input and reports them together
 * as one WARNING failure. check gathers findings job by job, and each finding's wording depends on
 * whether the workflow counts as privileged. A workflow is privileged if any trigger is
 * WorkflowRun, its workflow-level contents permission is Write, or any job env, step env, action
 * input or run command mentions a secrets or token expression. Privilege never changes the
 * severity, only the issue and recommendation text.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Permission
import io.melvonix.github.workflow.PermissionLevel
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.ActionStep
import io.melvonix.github.workflow.step.BaseRun
import io.melvonix.github.workflow.trigger.WorkflowRun

/**
 * Checks for actions/download-artifact without explicit path parameter.
 * Without an explicit path, artifacts containing malicious file paths
 * can lead to path traversal attacks.
 * 
 * Severity: Warning
 */
class ArtifactDownloadPathCheck : Check<Workflow> {
    override val name: String = "Artifact Download Without Path Specification"
    val description: String =
        "Detects artifact downloads without explicit path parameters, which can lead to path traversal attacks if artifacts contain malicious file paths."

    override fun check(context: Workflow): CheckResult {
        val findings = checkWorkflowForUnsafeDownloads(context)
        return if (findings.isEmpty()) CheckResult.Pass
        else CheckResult.Fail(
            severity = Severity.WARNING,
            message = "Found ${findings.size} artifact download(s) without explicit path specification",
            findings = findings
        )
    }

    private fun checkWorkflowForUnsafeDownloads(workflow: Workflow): List<CheckFinding> {
        return workflow.jobs.flatMap { job ->
            checkJobForUnsafeDownloads(workflow, job)
        }
    }

    private fun checkJobForUnsafeDownloads(workflow: Workflow, job: Job): List<CheckFinding> {
        // Matching is a prefix test on uses, so "actions/download-artifact@v4" matches, while a
        // reference without the "@" or under another owner does not.
        return job.findActionStep { step ->
            step.uses.startsWith("actions/download-artifact@") && !hasActionInput(step, "path")
        }.map { step ->
            val isPrivileged =
                isWorkflowRunTriggered(workflow) || hasWritePermissions(workflow) || hasSecretsAccess(workflow)
            // isPrivileged is computed for each matching step but depends only on the workflow, so
            // every finding in one workflow gets the same risk wording.
            val risk = if (isPrivileged) "higher risk in privileged context" else "potential risk"

            // The trailing if expression is the last operand of the concatenation, so only
            // privileged findings get the extra sentence and other findings get nothing appended.
            CheckFinding(
                target = workflow,
                location = job.stepLocation(step),
                issue = "Artifact download without explicit path parameter - $risk",
                recommendation = "Always specify a 'path' parameter for actions/download-artifact to prevent path traversal attacks. " +
                        "Example: 'path: ./safe-artifacts'. " +
                        if (isPrivileged) "This is especially critical in workflow_run or privileged workflows." else ""
            )
        }
    }

    private fun hasActionInput(step: ActionStep, inputName: String): Boolean {
        // An input that is present but null, or blank after toString, counts as missing, so `path:
        // ""` is still flagged.
        return if (step.with.containsKey(inputName)) {
            val value = step.with[inputName]
            value != null && value.toString().isNotBlank()
        } else false
    }

    private fun isWorkflowRunTriggered(workflow: Workflow): Boolean {
        return workflow.on.any { it is WorkflowRun }
    }

    /**
     * Only workflow-level permissions are read here; a null permissions block makes the safe call
     * yield null, which is not Write, so the result is false.
     */
    private fun hasWritePermissions(workflow: Workflow): Boolean {
        // Check workflow-level contents permission
        return workflow.permissions?.levelFor(Permission.Contents) == PermissionLevel.Write
    }

    private fun hasSecretsAccess(workflow: Workflow): Boolean {
        // Check if any job has secrets access
        return workflow.jobs.any { job ->
            hasSecretsAccess(job)
        }
    }

    /**
     * Env and with values are scanned through toString, so non-string values are matched by their
     * string form. A single match in any job marks the whole workflow as having secrets access.
     */
    private fun hasSecretsAccess(job: Job): Boolean {
        // Check job environment
        if (job.env.values.any { value -> containsSecrets(value.toString()) }) return true

        // Check step environments and inputs
        return job.steps.any { step ->
            when (step) {
                is ActionStep ->
                    step.env.values.any { value -> containsSecrets(value.toString()) } ||
                            step.with.values.any { value -> containsSecrets(value.toString()) }

                is BaseRun ->
                    step.env.values.any { value -> containsSecrets(value.toString()) } ||
                            containsSecrets(step.command)

                else -> false
            }
        }
    }

    /**
     * This is a plain substring test, so "${{ secrets.NPM_TOKEN }}" matches, as does any other
     * text that contains "secrets.".
     */
    private fun containsSecrets(value: String): Boolean {
        return value.contains("secrets.") || containsGitHubToken(value)
    }

    private fun containsGitHubToken(value: String): Boolean {
        // Because && binds tighter than ||, each steps/outputs.token pair must appear together in
        // the same value. For example, "${{ steps.app.outputs.token }}" satisfies both pairs.
        return value.contains("github.token") || value.contains("GITHUB_TOKEN") ||
                value.contains("\${{ env.GITHUB_TOKEN }}") ||
                value.contains("\${{ steps.") && value.contains("outputs.token") ||
                value.contains("steps.") && value.contains(".outputs.token")
    }
}
