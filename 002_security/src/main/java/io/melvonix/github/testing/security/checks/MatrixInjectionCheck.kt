/*
 * Scans the values in every job's strategy.matrix for GitHub expressions that read pull request,
 * issue, comment or discussion payload fields, the head_ref or ref_name contexts, or workflow
 * inputs, and reports each hit as a finding. check runs checkJobForMatrixInjection on every job
 * and turns the merged list into a single Pass or a WARNING Fail. The patterns are held as raw
 * strings in the companion object and are compiled each time they are used.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Workflow

/**
 * Detects potential matrix injection vulnerabilities where untrusted input is used in strategy.matrix.
 * Matrix values from PR/issue data can lead to code injection.
 */
class MatrixInjectionCheck : Check<Workflow> {

    override val name = "Matrix Strategy Injection"
    val description =
        "Detects untrusted input in strategy.matrix definitions, which can lead to code injection through malicious matrix values from PR/issue data."

    /**
     * Findings from all jobs are merged in job order, and one Fail carries every finding, so its
     * count is the total for the workflow, not the number of jobs.
     */
    override fun check(context: Workflow): CheckResult {
        val findings = context.jobs.flatMap { job ->
            checkJobForMatrixInjection(context, job)
        }

        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            CheckResult.Fail(
                severity = Severity.WARNING,
                message = "Found ${findings.size} potential matrix injection vulnerability(ies)",
                findings = findings,
            )
        }
    }

    private fun checkJobForMatrixInjection(workflow: Workflow, job: Job): List<CheckFinding> {
        // A job with no strategy contributes no findings.
        val strategy = job.strategy ?: return emptyList()
        val findings = mutableListOf<CheckFinding>()

        // Check each matrix key for potentially untrusted input
        for ((key, values) in strategy.matrix) {
            // Each matrix value is tested on its own, so a key that lists three tainted values
            // yields three findings.
            for (value in values) {
                // Each pattern adds at most one entry: the first substring it matches, such as ${{
                // github.head_ref }}. Because [^}]+ cannot cross a brace, a match ends at the
                // first }} after the opening braces.
                val dangerousHighRiskMatches = HIGH_RISK_INPUT_PATTERNS.mapNotNull { pattern ->
                    if (pattern.toRegex().containsMatchIn(value)) {
                        pattern.toRegex().find(value)?.value
                    } else {
                        null
                    }
                }

                // A value like ${{ github.event.inputs.os }} is caught by the last pattern and not
                // by the inputs. one, because that pattern needs inputs. to follow the opening
                // braces and any whitespace directly.
                val workflowInputMatches = WORKFLOW_INPUT_PATTERNS.mapNotNull { pattern ->
                    if (pattern.toRegex().containsMatchIn(value)) {
                        pattern.toRegex().find(value)?.value
                    } else {
                        null
                    }
                }

                // High-risk matches take precedence, so a value that holds both kinds of
                // expression gets only the high-risk finding and its workflow-input matches are
                // dropped.
                if (dangerousHighRiskMatches.isNotEmpty()) {
                    findings.add(
                        CheckFinding(
                            target = workflow,
                            location = job.jobLocation(),
                            issue = "Matrix key '$key' contains high-risk untrusted input: ${dangerousHighRiskMatches.joinToString(", ")}",
                            recommendation = "PR/issue data is completely untrusted. Use predefined matrix values or validate against allowlist before use.",
                        ),
                    )
                } else if (workflowInputMatches.isNotEmpty()) {
                    findings.add(
                        CheckFinding(
                            target = workflow,
                            location = job.jobLocation(),
                            issue = "Matrix key '$key' contains workflow input: ${workflowInputMatches.joinToString(", ")}",
                            recommendation = "For workflow inputs: ensure input validation schemas are defined and use choice-type inputs with predefined values when possible.",
                        ),
                    )
                }
            }
        }

        return findings
    }

    /**
     * Every pattern needs the ${{ }} wrapper, so a bare github.head_ref written into a matrix
     * value is not matched.
     */
    companion object {
        // High-risk patterns that definitely shouldn't be in matrix values without filtering
        private val HIGH_RISK_INPUT_PATTERNS = listOf(
            """\$\{\{\s*github\.event\.pull_request\.[^}]+}}""",
            """\$\{\{\s*github\.event\.issue\.[^}]+}}""",
            """\$\{\{\s*github\.event\.comment\.[^}]+}}""",
            """\$\{\{\s*github\.event\.discussion\.[^}]+}}""",
            """\$\{\{\s*github\.head_ref\s*}}""",
            """\$\{\{\s*github\.ref_name\s*}}""",
        )

        // Workflow input patterns
        private val WORKFLOW_INPUT_PATTERNS = listOf(
            """\$\{\{\s*inputs\.[^}]+}}""",
            """\$\{\{\s*github\.event\.workflow_dispatch\.inputs\.[^}]+}}""",
            """\$\{\{\s*github\.event\.workflow_call\.inputs\.[^}]+}}""",
            """\$\{\{\s*github\.event\.inputs\.[^}]+}}""",
        )
    }
}
