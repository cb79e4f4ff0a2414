/*
 * Reports pull_request or pull_request_target workflows that grant write access to contents,
 * packages or deployments, either at workflow level or in a job's own permissions block. check
 * first gates on the trigger type, then builds a trigger label that is reused in every message. It
 * gathers all workflow-level problems into one finding and adds one finding for each offending
 * job. Any finding makes the result a CRITICAL Fail, and a workflow with neither trigger always
 * passes.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Permission
import io.melvonix.github.workflow.PermissionLevel
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.PullRequestTarget

/**
 * Detects workflows triggered by pull_request or pull_request_target events
 * that have write permissions to repository contents. This pattern is dangerous
 * as PR contributors could potentially modify repository content.
 */
class PullRequestWritePermissionCheck : Check<Workflow> {

    override val name = "Pull Request Write Permissions"
    val description =
        "Detects workflows triggered by pull requests that have write permissions, " +
            "which can allow attackers to modify repository contents via malicious PRs."

    override fun check(context: Workflow): CheckResult {
        val findings = mutableListOf<CheckFinding>()

        // Check if workflow is triggered by pull_request or pull_request_target
        val hasPullRequestTrigger = context.on.any {
            it is PullRequest || it is PullRequestTarget
        }

        // Without a pull request trigger nothing below runs, so write permissions on a push-only
        // workflow are never reported by this check.
        if (hasPullRequestTrigger) {
            val hasPullRequestTarget = context.on.any { it is PullRequestTarget }
            // The combined branch must come before the plain pull_request_target branch. If the
            // order were swapped, a workflow with both triggers would be labelled only
            // pull_request_target.
            val triggerDescription = when {
                hasPullRequestTarget && context.on.any { it is PullRequest } ->
                    "both pull_request and pull_request_target (dangerous due to pull_request_target)"
                hasPullRequestTarget -> "pull_request_target"
                else -> "pull_request"
            }

            // Check workflow-level permissions
            val workflowDangerousPermissions = mutableListOf<String>()

            // Check for default permissions (when permissions block is absent, default is write)
            if (context.permissions == null && hasPullRequestTarget) {
                // A missing permissions block counts only under pull_request_target. A plain
                // pull_request workflow with no block adds nothing at this step.
                workflowDangerousPermissions.add("default permissions (includes write access)")
            }

            // Check for explicit write permissions
            val dangerousScopes =
                setOf(
                    Permission.Contents,
                    Permission.Packages,
                    Permission.Deployments,
                )

            // Each scope set to Write is added as its Permission string followed by ": write".
            // Read or absent levels are skipped, and a null workflow permissions block makes every
            // comparison false.
            dangerousScopes.forEach { permission ->
                if (context.permissions?.levelFor(permission) == PermissionLevel.Write) {
                    workflowDangerousPermissions.add("$permission: write")
                }
            }

            // Workflow with dangerous permissions triggered by PR
            if (workflowDangerousPermissions.isNotEmpty()) {
                // All workflow-level problems share one finding. For example, pull_request_target
                // with no permissions block yields "Workflow triggered by pull_request_target has
                // write permissions: default permissions (includes write access)".
                findings.add(
                    CheckFinding(
                        target = context,
                        location = "permissions block",
                        issue = "Workflow triggered by $triggerDescription has write permissions: " +
                            workflowDangerousPermissions.joinToString(", "),
                        recommendation = "Use 'permissions: read-all' or specify minimal required permissions. " +
                            "Consider using pull_request instead of pull_request_target, or move sensitive operations " +
                            "to a separate workflow triggered after PR merge.",
                    ),
                )
            }

            // Check job-level permissions
            context.jobs.forEach { job ->
                if (job.permissions != null) {
                    // Jobs without their own block are skipped, so jobs that inherit workflow
                    // write access are covered only by the workflow-level finding and are not
                    // repeated per job.
                    val jobDangerousPermissions = mutableListOf<String>()

                    dangerousScopes.forEach { permission ->
                        if (job.permissions?.levelFor(permission) == PermissionLevel.Write) {
                            jobDangerousPermissions.add("$permission: write")
                        }
                    }

                    // Each job with at least one write scope yields its own finding, so the total
                    // can reach one plus the number of jobs.
                    if (jobDangerousPermissions.isNotEmpty()) {
                        findings.add(
                            CheckFinding(
                                target = context,
                                location = "job ${job.id} permissions",
                                issue = "Job '${job.id}' in workflow triggered by $triggerDescription " +
                                    "overrides permissions with write access: ${jobDangerousPermissions.joinToString(
                                        ", ",
                                    )}",
                                recommendation = "Remove job-level write permissions or use 'permissions: read-all'. " +
                                    "Job-level permissions override workflow-level settings and can bypass security controls.",
                            ),
                        )
                    }
                }
            }
        }

        // One finding of any kind is enough for a CRITICAL Fail, whichever scope or level produced
        // it.
        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            CheckResult.Fail(
                severity = Severity.CRITICAL,
                message = "Found ${findings.size} pull request workflow(s) with write permissions",
                findings = findings,
            )
        }
    }
}
