/*
 * Flags a workflow whose on list contains both a PullRequest and a PullRequestTarget trigger,
 * since the two run in different execution contexts. check looks only at the trigger list, not at
 * jobs or permissions, and returns either Pass or a WARNING Fail.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.PullRequestTarget

/**
 * Detects workflows that have both pull_request and pull_request_target triggers.
 * Mixing these is confusing and often indicates a security misconfiguration.
 */
class MixedPRTriggerCheck : Check<Workflow> {

    override val name = "Mixed Pull Request Trigger Anti-Pattern"
    val description =
        "Detects workflows with both pull_request and pull_request_target triggers, " +
            "which can cause confusion about execution contexts and lead to security misconfigurations."

    override fun check(context: Workflow): CheckResult {
        val findings = mutableListOf<CheckFinding>()

        val triggers = context.on
        // Detection is by type, so any filters on the trigger make no difference, and several
        // entries of the same kind still count only once.
        val hasPullRequest = triggers.any { it is PullRequest }
        val hasPullRequestTarget = triggers.any { it is PullRequestTarget }

        // At most one finding can be produced here, so a Fail from this check always reports a
        // count of 1.
        if (hasPullRequest && hasPullRequestTarget) {
            findings.add(
                CheckFinding(
                    target = context,
                    location = "workflow triggers",
                    issue = "Workflow uses both pull_request and pull_request_target triggers, creating context confusion",
                    recommendation = "Choose either pull_request (for safe, limited-permission checks) or " +
                        "pull_request_target (for operations requiring base repository access). " +
                        "Mixing both can lead to security misconfigurations as the execution context varies unpredictably.",
                ),
            )
        }

        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            CheckResult.Fail(
                severity = Severity.WARNING,
                message = "Found ${findings.size} workflow(s) with mixed pull request triggers",
                findings = findings,
            )
        }
    }
}
