package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.BaseRun

/**
 * Detects writing to GitHub special files from untrusted sources.
 *
 * GitHub Actions provides special files that are processed by the runner:
 * - **GITHUB_OUTPUT**: Sets outputs for subsequent steps
 * - **GITHUB_PATH**: Modifies the PATH environment variable
 *
 * Example vulnerability:
 * ```yaml
 * - name: Set output
 *   run: echo "result=${{ github.event.issue.title }}" >> $GITHUB_OUTPUT
 * ```
 */
class GitHubSpecialFilesInjectionCheck : Check<Workflow> {

    override val name = "GitHub Special Files Injection"

    val description = "Detects writing to GitHub special files (GITHUB_OUTPUT, GITHUB_PATH) from untrusted sources, which can lead to command execution and output manipulation vulnerabilities."

    override fun check(context: Workflow): CheckResult {
        // The findings from all jobs are combined, and any one of them fails the check with ERROR
        // severity.
        val findings = context.jobs.flatMap { job ->
            checkJobForSpecialFileInjection(context, job)
        }

        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            CheckResult.Fail(
                severity = Severity.ERROR,
                message = "Found ${findings.size} potential GitHub special file injection vulnerability(ies)",
                findings = findings
            )
        }
    }

    private fun checkJobForSpecialFileInjection(workflow: Workflow, job: Job): List<CheckFinding> {
        return job.steps
            .filterIsInstance<BaseRun>()
            .flatMap { step -> checkRunStepForSpecialFileInjection(workflow, job, step) }
    }

    private fun checkRunStepForSpecialFileInjection(workflow: Workflow, job: Job, step: BaseRun): List<CheckFinding> {
        // The command is lowercased to match the file names in SPECIAL_FILES, which are lower
        // case. Untrusted sources are still matched on step.command with its original case.
        val command = step.command.lowercase()
        val findings = mutableListOf<CheckFinding>()

        // Each special file is tested on its own. A command that writes both GITHUB_OUTPUT and
        // GITHUB_PATH with untrusted input gives two findings for one step.
        SPECIAL_FILES.forEach { (fileName, fileInfo) ->
            if (hasSpecialFileWrite(command, fileName)) {
                // This scans the whole command, not just the part that writes this file. The
                // result is therefore the same for every special file in the step.
                val untrustedSources = findUntrustedSources(step.command)

                if (untrustedSources.isNotEmpty()) {
                    findings.add(
                        CheckFinding(
                            target = workflow,
                            location = job.stepLocation(step),
                            issue = "Writing untrusted input to $fileName: ${untrustedSources.joinToString(", ")}",
                            recommendation = "Validate and sanitize input before writing to $fileName. ${fileInfo.recommendation}"
                        )
                    )
                }
            }
        }

        return findings
    }

    /**
     * Checks if command writes to a special file.
     * Patterns: >> $FILE, >> ${FILE}, >> FILE, etc.
     */
    private fun hasSpecialFileWrite(command: String, fileName: String): Boolean {
        // The patterns are rebuilt on every call. There are two files per step, so this costs
        // little. The patterns are plain substrings, so the command's redirects are evened out
        // first.
        val patterns = getWritePatternsFor(fileName)
        val normalized = command.evenRedirects()
        return patterns.any { pattern -> normalized.contains(pattern) }
    }

    /**
     * Generates write patterns for a special file.
     */
    private fun getWritePatternsFor(fileName: String): Set<String> = setOf(
        ">> \$$fileName",
        ">> \${$fileName}",
        ">> \$$fileName",
        ">> $fileName",
        "echo.*>> \$$fileName",
        "printf.*>> \$$fileName",
        "cat.*>> \$$fileName",
    )

    /**
     * Identifies potentially untrusted input sources.
     */
    private fun findUntrustedSources(command: String): List<String> {
        // This uses the same list and first-match-per-pattern rule as the GITHUB_ENV check, so
        // overlapping patterns can report one expression more than once.
        return UNTRUSTED_INPUT_PATTERNS.mapNotNull { pattern ->
            Regex(pattern).find(command)?.value
        }
    }

    companion object {
        /**
         * GitHub special files and their descriptions.
         */
        private val SPECIAL_FILES = mapOf(
            "github_output" to SpecialFileInfo(
                description = "Sets output parameters for steps",
                recommendation = "Use proper escaping and validation when setting outputs."
            ),
            "github_path" to SpecialFileInfo(
                description = "Modifies the PATH environment variable",
                recommendation = "PATH modification can allow arbitrary command execution. Only add trusted directories."
            ),
        )

        /**
         * Untrusted input patterns (same as GITHUB_ENV check).
         */
        private val UNTRUSTED_INPUT_PATTERNS = listOf(
            """\$\{\{\s*github\.event\.[^}]+\}\}""",           // Event data
            """\$\{\{\s*inputs\.[^}]+\}\}""",                  // Workflow inputs
            """\$\{\{\s*github\.head_ref\s*\}\}""",            // PR head ref
            """\$\{\{\s*github\.ref_name\s*\}\}""",             // Branch/tag name
            """\$\{\{\s*github\.event\.pull_request\.[^}]+\}\}""", // PR fields
            """\$\{\{\s*github\.event\.issue\.[^}]+\}\}""",    // Issue fields
            """\$\{\{\s*github\.event\.comment\.[^}]+\}\}""",  // Comment body
        )

        /**
         * Information about a special GitHub Actions file.
         */
        private data class SpecialFileInfo(
            val description: String,
            val recommendation: String
        )
    }
}
