/*
 * Scans a parsed GitHub Actions workflow for expressions that reach secrets or the workflow token,
 * but only when the workflow is triggered by pull_request or pull_request_target, and reports each
 * hit as a finding. check first decides whether either trigger is present. Only then does it walk
 * every job's env, then each step's env, run command and action inputs, testing them against the
 * shared secretPatterns. For run commands it also applies the dangerousTokenPatterns. Both regex
 * lists are built once per instance and only read after that. When the walk finds something,
 * workflowUsesSecretsInPullRequestTarget repeats a yes/no form of the same scan to choose the
 * summary message.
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
import io.melvonix.github.workflow.step.UseWorkflow
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.PullRequestTarget

class SecretsInPullRequestCheck : Check<Workflow> {
    override val name = "Secrets in Pull Request Workflows"
    val description = "Detects workflows triggered by pull_request or pull_request_target events that access secrets, " +
            "which could expose credentials in build logs visible to PR authors. pull_request_target is especially dangerous."

    /**
     * Each pattern needs the literal ${{ opener, with optional whitespace after it. So "${{
     * secrets.NPM_TOKEN }}" matches the first pattern, because [^}]+ absorbs "NPM_TOKEN " up to
     * the closing braces, while a bare reference written outside ${{ }} matches none.
     */
    private val secretPatterns = listOf(
        Regex("""\$\{\{\s*secrets\.[^}]+}}"""),
        Regex("""\$\{\{\s*github\.token\s*}}"""),
        Regex("""\$\{\{\s*env\.GITHUB_TOKEN\s*}}""")
    )

    /**
     * A flat list of the eight regexes below, which check applies only to run commands, never to
     * env or with values. The query-parameter forms need a ? before token= with no whitespace or
     * second ? in between.
     */
    private val dangerousTokenPatterns = buildDangerousTokenPatterns()

    companion object {
        // The spread operator copies each array's elements into one list in this order: two push
        // patterns, two clone patterns, then four query-parameter patterns.
        private fun buildDangerousTokenPatterns(): List<Regex> = listOf(
            *buildGitPushTokenInUrlPatterns(),
            *buildGitCloneTokenInUrlPatterns(),
            *buildTokenAsUrlParameterPatterns()
        )

        // Git commands with tokens in URLs
        private fun buildGitPushTokenInUrlPatterns(): Array<Regex> = arrayOf(
            Regex("""git\s+push\s+https://[^/]*\$\{\{\s*github\.token\s*}}@"""),
            Regex("""git\s+push\s+https://[^/]*\$\{\{\s*env\.GITHUB_TOKEN\s*}}@""")
        )

        private fun buildGitCloneTokenInUrlPatterns(): Array<Regex> = arrayOf(
            Regex("""git\s+clone\s+https://[^/]*\$\{\{\s*github\.token\s*}}@"""),
            Regex("""git\s+clone\s+https://[^/]*\$\{\{\s*env\.GITHUB_TOKEN\s*}}@""")
        )

        // URLs with tokens as parameters
        private fun buildTokenAsUrlParameterPatterns(): Array<Regex> = arrayOf(
            Regex("""https?://[^?\s]*\?[^?\s]*token=\$\{\{\s*github\.token\s*}}"""),
            Regex("""https?://[^?\s]*\?[^?\s]*token=\$\{\{\s*env\.GITHUB_TOKEN\s*}}"""),
            Regex("""https?://[^?\s]*\?[^?\s]*access_token=\$\{\{\s*github\.token\s*}}"""),
            Regex("""https?://[^?\s]*\?[^?\s]*access_token=\$\{\{\s*env\.GITHUB_TOKEN\s*}}""")
        )
    }

    /**
     * Returns true only when some trigger is pull_request_target and at least one job matches a
     * secret pattern. Dangerous token patterns need no separate test, since each one contains a
     * github.token or env.GITHUB_TOKEN expression that secretPatterns already matches.
     */
    private fun workflowUsesSecretsInPullRequestTarget(workflow: Workflow): Boolean {
        return workflow.on.any { workflowTrigger -> workflowTrigger is PullRequestTarget } &&
               workflow.jobs.any { jobUsesSecrets(it) }
    }

    private fun jobUsesSecrets(job: Job): Boolean {
        // Job-level env is tested first, so the steps are never inspected once it already shows
        // secret use.
        if (jobEnvironmentUsesSecrets(job)) return true
        return job.steps.any { stepUsesSecrets(it) }
    }

    /**
     * Both the stringified value and the variable name are tested, the same as the job env loop in
     * check.
     */
    private fun jobEnvironmentUsesSecrets(job: Job): Boolean {
        return job.env.any { (key, value) ->
            secretPatterns.any { pattern ->
                pattern.containsMatchIn(value.toString()) || pattern.containsMatchIn(key)
            }
        }
    }

    /**
     * Gives a yes/no answer for the step part of check: env names and values, run command text,
     * and action input values, but not input names. Any other Step subtype has a null env and is
     * neither BaseRun nor ActionStep, so it always yields false.
     */
    private fun stepUsesSecrets(step: Step): Boolean {
        val env = when (step) {
            is ActionStep -> step.env
            is BaseRun -> step.env
            is UseWorkflow -> step.env
            else -> null
        }

        // Check environment variables
        if (env?.any { entry ->
            secretPatterns.any { pattern ->
                pattern.containsMatchIn(entry.value.toString()) || pattern.containsMatchIn(entry.key)
            }
        } == true) return true

        // Check run commands
        if (step is BaseRun && secretPatterns.any { it.containsMatchIn(step.command) }) return true

        // Check action inputs
        if (step is ActionStep && step.with.any { entry ->
            secretPatterns.any { pattern -> pattern.containsMatchIn(entry.value.toString()) }
        }) return true

        return false
    }

    /**
     * pull_request_target wins when both triggers are present, so its label and its critical
     * recommendation then appear in every finding.
     */
    private fun getTriggerInfo(hasPullRequest: Boolean, hasPullRequestTarget: Boolean): Pair<String, String> {
        return when {
            hasPullRequestTarget -> "pull_request_target" to "CRITICAL: pull_request_target runs with write permissions and secrets by default. This is extremely dangerous with external PRs."
            hasPullRequest -> "pull_request" to "Use pull_request_target with proper isolation, or move secret access to a workflow that runs after PR merge."
            else -> "unknown" to "Avoid secret access in PR-triggered workflows."
        }
    }

    /**
     * Returns Pass when no finding was collected, which includes every workflow that has neither
     * trigger. Otherwise it returns a single Fail carrying all findings.
     */
    override fun check(context: Workflow): CheckResult {
        val findings = mutableListOf<CheckFinding>()

        val hasPullRequest = context.on.any { it is PullRequest }
        val hasPullRequestTarget = context.on.any { it is PullRequestTarget }
        
        if (hasPullRequest || hasPullRequestTarget) {
            // Computed once per workflow, so every finding below shares the same trigger label and
            // base recommendation.
            val (triggerType, baseRecommendation) = getTriggerInfo(hasPullRequest, hasPullRequestTarget)
            
            context.jobs.forEach { job ->
                job.env.forEach { (envName, envValue) ->
                    secretPatterns.forEach { pattern ->
                        if (pattern.containsMatchIn(envValue.toString()) || pattern.containsMatchIn(envName)) {
                            // Adds one finding per matching pattern. An env value holding both ${{
                            // secrets.A }} and ${{ github.token }} therefore produces two findings
                            // for the same variable.
                            findings.add(
                                CheckFinding(
                                    context,
                                    "job '${job.id}' environment",
                                    "Secret detected in $triggerType workflow environment: $envName = $envValue",
                                    "$baseRecommendation Ensure secrets are never exposed in PR-triggered workflows."
                                )
                            )
                        }
                    }
                }

                job.steps.forEach { step ->
                    val env = when (step) {
                        is ActionStep -> step.env
                        is BaseRun -> step.env
                        is UseWorkflow -> step.env
                        else -> null
                    }
                    
                    // For step types other than the three listed, env is null, so they contribute
                    // nothing here.
                    env?.forEach { (envName, envValue) ->
                        secretPatterns.forEach { pattern ->
                            if (pattern.containsMatchIn(envValue.toString()) || pattern.containsMatchIn(envName)) {
                                findings.add(
                                    CheckFinding(
                                        context,
                                        "${job.stepLocation(step)} environment",
                                        "Secret detected in $triggerType workflow step: $envName = $envValue",
                                        "Remove secret access from $triggerType triggered workflows. $baseRecommendation"
                                    )
                                )
                            }
                        }
                    }

                    // findAll reports each occurrence separately, so a command that references ${{
                    // secrets.X }} twice yields two findings for the step.
                    if (step is BaseRun) {
                        secretPatterns.forEach { pattern ->
                            pattern.findAll(step.command).forEach { match ->
                                findings.add(
                                    CheckFinding(
                                        context,
                                        job.stepLocation(step),
                                        "Secret usage detected in $triggerType workflow run command: '${match.value}'",
                                        "Avoid accessing secrets in $triggerType triggered workflows. $baseRecommendation"
                                    )
                                )
                            }
                        }
                        

                        dangerousTokenPatterns.forEach { pattern ->
                            pattern.findAll(step.command).forEach { match ->
                                val severity = if (hasPullRequestTarget) "CRITICAL" else "HIGH"
                                // The CRITICAL or HIGH label and this extra warning exist only in
                                // the finding's text. The result severity set at the end does not
                                // change with them.
                                val extraWarning = if (hasPullRequestTarget) 
                                    " This is especially dangerous in pull_request_target context which has write permissions by default."
                                else ""
                                
                                findings.add(
                                    CheckFinding(
                                        context,
                                        job.stepLocation(step),
                                        "$severity: Dangerous GITHUB_TOKEN usage pattern in $triggerType workflow: '${match.value}'",
                                        "Avoid embedding tokens in URLs or commands.$extraWarning Use environment variables or safer authentication methods. $baseRecommendation"
                                    )
                                )
                            }
                        }
                    }

                    if (step is ActionStep) {
                        // Only input values are tested, unlike env, where names are tested too.
                        // The location string adds the action's uses reference.
                        step.with.forEach { (inputName, inputValue) ->
                            secretPatterns.forEach { pattern ->
                                if (pattern.containsMatchIn(inputValue.toString())) {
                                    findings.add(
                                        CheckFinding(
                                            context,
                                            "${job.stepLocation(step)} (${step.uses})",
                                            "Action input contains secrets in $triggerType workflow: $inputName = $inputValue",
                                            "Avoid passing secrets to actions in $triggerType triggered workflows. $baseRecommendation"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            // Re-scans the workflow instead of reading the findings. With both triggers present,
            // any secret hit therefore makes the message CRITICAL.
            val hasPullRequestTargetFindings = workflowUsesSecretsInPullRequestTarget(context)
            val message = if (hasPullRequestTargetFindings) {
                "CRITICAL: Found ${findings.size} potential secret exposure(s) in pull request workflows - includes pull_request_target which is extremely dangerous"
            } else {
                "Found ${findings.size} potential secret exposure(s) in pull request workflows"
            }
            // The severity is CRITICAL for every failure, whether the trigger is pull_request or
            // pull_request_target.
            CheckResult.Fail(Severity.CRITICAL, message, findings)
        }
    }
}
