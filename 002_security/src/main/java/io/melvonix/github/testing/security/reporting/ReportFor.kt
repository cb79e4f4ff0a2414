/*
 * Renders a CheckResult as multi-line text headed by the check's name. A pass gives one line; a
 * fail adds severity, message and any findings, each with its recommendation. runSecurityChecks
 * uses it to build its failure text.
 */
package io.melvonix.github.testing.security.reporting

import io.melvonix.checks.Check
import io.melvonix.checks.CheckResult
import io.melvonix.github.workflow.Workflow

fun CheckResult.reportFor(check: Check<Workflow>): String {
    val builder = StringBuilder()

    when (this) {
        is CheckResult.Pass -> {
            builder.append("Workflow check '${check.name}' passed").appendLine()
        }

        is CheckResult.Fail -> {
            builder.append("Workflow check '${check.name}' failed:").appendLine()
            builder.append("  Severity: $severity").appendLine()
            builder.append("  Message: $message").appendLine()

            // With no findings, the "Findings:" header is left out entirely.
            if (findings.isNotEmpty()) {
                builder.append("  Findings:").appendLine()
                // Each finding takes two lines: target name, location and issue, then its
                // recommendation, indented further.
                findings.forEach { finding ->
                    builder.append("    - ${finding.target.name} (${finding.location}): ${finding.issue}")
                        .appendLine()
                    builder.append("      Recommendation: ${finding.recommendation}").appendLine()
                }
            }
        }
    }

    // Every line ends with appendLine, so the returned text always ends in a line break.
    return builder.toString()
}
