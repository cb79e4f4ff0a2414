/*
 * Judges each job of a workflow for calls to reusable workflows, taken both from the job's own
 * uses and from its UseWorkflow steps. Every reference is parsed into an ActionRef and passed
 * through an ActionPolicy. By default that is the pinned-reference policy inside the third-party
 * filter. Each policy finding becomes a CheckFinding with its location. The result fails with the
 * most severe finding, or passes when no finding is made.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.testing.security.checks.actions.ActionPolicy
import io.melvonix.github.testing.security.checks.actions.ActionRef
import io.melvonix.github.testing.security.checks.actions.PinnedActionPolicy
import io.melvonix.github.testing.security.checks.actions.ThirdPartyActionFilter
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.UseWorkflow

/**
 * Detects reusable workflows from other repositories that are not pinned to a full commit SHA,
 * whether called by a job's uses or by a UseWorkflow step. Local workflows (./ prefix) are not
 * judged.
 */
class ReusableWorkflowSecurityCheck(
    private val policy: ActionPolicy = ThirdPartyActionFilter(PinnedActionPolicy())
) : Check<Workflow> {

    override val name = "Reusable Workflow Security"
    val description =
        "Detects reusable workflows from other repositories that are not pinned to a commit SHA, " +
            "which could run changed code with the caller's secrets and permissions."

    override fun check(context: Workflow): CheckResult {
        val findings = mutableListOf<CheckFinding>()
        val severities = mutableListOf<Severity>()

        for (job in context.jobs) {
            // listOfNotNull drops the job entry when uses is null; a job-level call is located as
            // job '<id>', and each UseWorkflow step through job.stepLocation.
            val called = listOfNotNull(job.uses?.let { it to "job '${job.id}'" }) +
                job.steps.filterIsInstance<UseWorkflow>().map { it.workflow to job.stepLocation(it) }
            for ((uses, location) in called) {
                val workflowRef = ActionRef.from(uses)
                for (policyFinding in policy(workflowRef)) {
                    severities.add(policyFinding.severity)
                    findings.add(
                        CheckFinding(
                            target = context,
                            location = location,
                            issue = "Reusable workflow '${workflowRef.uses}': ${policyFinding.message}",
                            recommendation = policyFinding.recommendation,
                        ),
                    )
                }
            }
        }

        // severities grows with findings, one entry each, so in the else branch it is non-empty
        // and max() returns a value; Severity compares by declaration order, so the most severe
        // finding sets the result.
        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            CheckResult.Fail(
                severity = severities.max(),
                message = "Found ${findings.size} reusable workflow reference(s) not pinned to a commit SHA",
                findings = findings,
            )
        }
    }
}
