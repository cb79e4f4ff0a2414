/*
 * Flags jobs that may run on self-hosted machines in workflows that an outside-facing event can
 * start. check first asks whether the runtime class of any trigger is in the fixed publicTriggers
 * set. Only then does it test each job's runs-on, treating it as self-hosted when it equals
 * RunsOn.SELF_HOSTED or when its rendered text holds no label from the known hosted list in
 * isGitHubHostedRunner. Each flagged job yields one finding whose text names the workflow's
 * triggers through triggerLabel, and any finding turns the result into a WARNING failure.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.RunsOn
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.trigger.Discussion
import io.melvonix.github.workflow.trigger.DiscussionComment
import io.melvonix.github.workflow.trigger.Fork
import io.melvonix.github.workflow.trigger.Gollum
import io.melvonix.github.workflow.trigger.IssueComment
import io.melvonix.github.workflow.trigger.Issues
import io.melvonix.github.workflow.trigger.Label
import io.melvonix.github.workflow.trigger.Milestone
import io.melvonix.github.workflow.trigger.Public
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.PullRequestReviewComment
import io.melvonix.github.workflow.trigger.PullRequestTarget
import io.melvonix.github.workflow.trigger.Watch
import io.melvonix.github.workflow.trigger.WorkflowTrigger

import kotlin.reflect.KClass

class SelfHostedRunnerCheck : Check<Workflow> {
    override val name = "Self-Hosted Runners on Public Events"
    val description = "Detects workflows that use self-hosted runners with triggers that can be activated by public events. This is especially dangerous for public repositories but requires careful access control consideration for all repositories."

    // Triggers that can be activated by public events
    private val publicTriggers: Set<KClass<out WorkflowTrigger>> = setOf(
        PullRequest::class,
        PullRequestTarget::class,
        Issues::class,
        IssueComment::class,
        Discussion::class,
        DiscussionComment::class,
        Fork::class,
        Gollum::class,
        Label::class,
        Milestone::class,
        Public::class,
        PullRequestReviewComment::class,
        Watch::class
    )

    /**
     * A fresh findings list is built on each call, and publicTriggers is never changed, so no
     * state carries over from one workflow to the next.
     */
    override fun check(context: Workflow): CheckResult {
        val findings = mutableListOf<CheckFinding>()

        // Check if workflow has any public triggers
        val hasPublicTrigger = context.on.any { trigger -> 
            publicTriggers.contains(trigger::class)
        }

        // Trigger matching compares exact runtime classes, so a subclass of a listed trigger would
        // not count. With no public trigger the jobs are not inspected at all and the result is
        // Pass.
        if (hasPublicTrigger) {
            // Find jobs that use self-hosted runners
            for (job in context.jobs) {
                // Worked example: a rendered value such as [self-hosted, linux] splits into the
                // labels self-hosted and linux, neither of which is in the hosted list, so the job
                // is flagged. The value ubuntu-latest matches a listed label and is skipped. Any
                // custom or unrecognised label is flagged by the second branch even without the
                // self-hosted value.
                if (job.runsOn == RunsOn.SELF_HOSTED || !isGitHubHostedRunner(job.runsOn.render().toString())) {
                    // One finding is made per matching job, and its issue text joins every trigger
                    // of the workflow, whether public or not.
                    findings += CheckFinding(
                        target = context,
                        location = "job '${job.id}'",
                        issue = "Self-hosted runner used with public triggers: ${context.on.joinToString(", ") { it.triggerLabel() }}. Review access controls and repository visibility.",
                        recommendation = "For public repositories: Use GitHub-hosted runners (ubuntu-latest, windows-latest, macos-latest). " +
                              "For private repositories: Ensure proper access controls and consider using environments with required reviewers for sensitive self-hosted runners."
                    )
                }
            }
        }

        // The count in the message equals the number of flagged jobs, since each finding stands
        // for one job.
        return if (findings.isEmpty()) CheckResult.Pass else CheckResult.Fail(
            severity = Severity.WARNING,
            message = "Found ${findings.size} self-hosted runner usage(s) with public triggers that may need review",
            findings = findings
        )
    }

    /**
     * Checks if the runs-on value appears to be a GitHub-hosted runner
     * by looking for a known GitHub-hosted runner label within it.
     */
    private fun isGitHubHostedRunner(runsOn: String): Boolean {
        // Known GitHub-hosted runner labels
        val githubHostedRunners = setOf(
            "ubuntu-latest", "ubuntu-24.04", "ubuntu-22.04", "ubuntu-20.04", "ubuntu-24.04-arm", "ubuntu-22.04-arm",
            "windows-latest", "windows-2025", "windows-2022", "windows-2019",
            "macos-latest", "macos-15", "macos-14", "macos-13", "macos-12", "macos-11",
            "macos-latest-large", "macos-15-large", "macos-14-large", "macos-13-large",
            "macos-latest-xlarge", "macos-15-xlarge", "macos-14-xlarge", "macos-13-xlarge", "macos-12-xl"
        )

        // Normalize the input to handle various formats
        val normalizedRunsOn = runsOn.lowercase().trim()

        // Whole-label match on the labels split out of the rendered value, so a custom label such
        // as "my-ubuntu-latest-pool" does not count as hosted.
        return normalizedRunsOn.split(Regex("[^a-z0-9._-]+")).any { label ->
            githubHostedRunners.contains(label)
        }
    }

    /**
     * Two trigger types get their event names written out. Every other trigger falls back to its
     * lowercased simple class name, so IssueComment becomes issuecomment.
     */
    private fun WorkflowTrigger.triggerLabel(): String = when (this) {
        is PullRequest -> "pull_request"
        is PullRequestTarget -> "pull_request_target"
        else -> this.javaClass.simpleName.lowercase()
    }
}
