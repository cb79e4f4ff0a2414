package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.BaseRun

/**
 * Detects writing to GITHUB_ENV from untrusted sources which can inject
 * arbitrary environment variables into subsequent steps.
 *
 * GITHUB_ENV allows setting environment variables for subsequent steps:
 * ```
 * echo "VAR=${{ github.event.issue.title }}" >> $GITHUB_ENV
 * ```
 */
class GitHubEnvInjectionCheck : Check<Workflow> {

    override val name = "GitHub Environment Variable Injection"

    val description = "Detects writing to GITHUB_ENV from untrusted sources like artifacts or user input, which can lead to environment variable injection attacks."

    override fun check(context: Workflow): CheckResult {
        // Every job is scanned, and the findings from all of them go into one result. A workflow
        // with no jobs passes.
        val findings = context.jobs.flatMap { job ->
            checkJobForEnvInjection(context, job)
        }

        // Any single finding fails the whole check with ERROR severity. There is no warning level.
        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            // The message count is the number of flagged steps, not the number of untrusted
            // expressions. Each step adds at most one finding.
            CheckResult.Fail(
                severity = Severity.ERROR,
                message = "Found ${findings.size} potential GITHUB_ENV injection vulnerability(ies)",
                findings = findings
            )
        }
    }

    private fun checkJobForEnvInjection(workflow: Workflow, job: Job): List<CheckFinding> {
        // Only run steps are inspected, because action steps carry no shell command to scan.
        return job.steps
            .filterIsInstance<BaseRun>()
            .flatMap { step -> checkRunStepForEnvInjection(workflow, job, step) }
    }

    private fun checkRunStepForEnvInjection(workflow: Workflow, job: Job, step: BaseRun): List<CheckFinding> {
        // Lowercasing lets the write patterns match $GITHUB_ENV in any letter case. Untrusted
        // sources are searched in the original command, so their expressions keep their case.
        val command = step.command.lowercase()
        val findings = mutableListOf<CheckFinding>()

        // Pattern: >> $GITHUB_ENV, > $GITHUB_ENV, tee -a $GITHUB_ENV
        if (hasGitHubEnvWrite(command)) {
            // Check for untrusted content in the original command
            val untrustedSources = findUntrustedSources(step.command)

            // A write alone is not reported. It needs at least one untrusted expression somewhere
            // in the same command, even if that expression is not on the written line.
            if (untrustedSources.isNotEmpty()) {
                findings.add(
                    CheckFinding(
                        target = workflow,
                        location = job.stepLocation(step),
                        issue = "Writing untrusted input to GITHUB_ENV: ${untrustedSources.joinToString(", ")}",
                        recommendation = "Validate and sanitize input before writing to GITHUB_ENV. Consider using intermediate variables and explicit validation instead of direct writes."
                    )
                )
            }
        }

        return findings
    }

    /**
     * Detects various ways to write to GITHUB_ENV:
     * - Echo to $GITHUB_ENV/${GITHUB_ENV}
     * - Tee to $GITHUB_ENV
     * - Redirecting to $GITHUB_ENV (>, >>)
     * - PowerShell: Out-File, Add-Content, Set-Content
     */
    private fun hasGitHubEnvWrite(command: String): Boolean {
        // Plain substring matching is used, so "echo.*>> $github_env" only matches that exact text
        // and does not act as a wildcard. The first matching pattern is enough. evenRedirects lets
        // >> "$GITHUB_ENV" and >>$GITHUB_ENV match too.
        val normalized = command.evenRedirects()
        return GITHUB_ENV_WRITE_PATTERNS.any { pattern ->
            normalized.contains(pattern)
        }
    }

    /**
     * Identifies potentially untrusted sources in the command:
     * - GitHub event data (untrusted from PR titles, issue bodies, etc.)
     * - Workflow inputs
     * - Head ref and ref name
     */
    private fun findUntrustedSources(command: String): List<String> {
        // Each pattern reports only its first match. The patterns overlap, so for example "${{
        // github.event.issue.title }}" is listed twice: once by the event pattern and once by the
        // issue pattern.
        return UNTRUSTED_INPUT_PATTERNS.mapNotNull { pattern ->
            Regex(pattern).find(command)?.value
        }
    }

    /**
     * The write patterns are a Set, so repeated literals collapse to one entry. Entries with
     * upper-case letters are checked against an already lowercased command.
     */
    companion object {
        // Patterns that indicate writing to GITHUB_ENV
        private val GITHUB_ENV_WRITE_PATTERNS = setOf(
            // Bash/sh patterns
            ">> \$github_env",
            ">> \${github_env}",
            ">> \$github_env",
            ">> github_env",           // Without $ or {}
            "echo.*>> \$github_env",
            "printf.*>> \$github_env",
            "cat.*>> \$github_env",

            "> \$github_env",
            "> \${github_env}",
            "> \$github_env",
            "> github_env",            // Without $ or {}
            "echo.*> \$github_env",
            "printf.*> \$github_env",
            "cat.*> \$github_env",

            // tee patterns
            "tee -a \$github_env",
            "tee -a \${github_env}",
            "tee -a \$github_env",
            "tee -a github_env",

            "| tee -a \$github_env",
            "| tee -a \${github_env}",
            "| tee -a \$github_env",
            "| tee -a github_env",

            "tee --append \$github_env",      // Long form
            "tee --append \${github_env}",
            "tee --append \$github_env",
            "tee --append github_env",

            // PowerShell patterns
            ">> \$github_env",                // PowerShell uses same > redirection
            ">> \${github_env}",
            ">> \$env:github_env",
            "> \$env:github_env",

            // PowerShell patterns - case variations
            ">> \$GitHub_ENV",
            ">> \${GitHub_ENV}",
            "> \$GitHub_ENV",
            "> \${GitHub_ENV}",

            "echo.*>> \$env:github_env",
            "echo.*> \$env:github_env",
            "out-file -append \$env:github_env",
            "out-file -filepath \$env:github_env",
            "add-content \$env:github_env",
            "set-content \$env:github_env",
        )

        // Untrusted input patterns
        private val UNTRUSTED_INPUT_PATTERNS = listOf(
            // GitHub context (can contain untrusted data)
            """\$\{\{\s*github\.event\.[^}]+\}\}""",           // Event data
            """\$\{\{\s*inputs\.[^}]+\}\}""",                  // Workflow inputs
            """\$\{\{\s*github\.head_ref\s*\}\}""",            // PR head ref
            """\$\{\{\s*github\.ref_name\s*\}\}""",             // Branch/tag name
            """\$\{\{\s*github\.event\.pull_request\.[^}]+\}\}""", // PR fields
            """\$\{\{\s*github\.event\.issue\.[^}]+\}\}""",    // Issue fields
            """\$\{\{\s*github\.event\.comment\.[^}]+\}\}""",  // Comment body
        )
    }
}
