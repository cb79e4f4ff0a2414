/*
 * The outcome of a check: Pass with a fixed message, or Fail carrying severity, message and
 * findings.
 */
package io.melvonix.checks

sealed class CheckResult {
    abstract val message: String

    object Pass : CheckResult() {
        override val message = "passed"
    }

    data class Fail(
        val severity: Severity,
        override val message: String,
        val findings: List<CheckFinding>,
    ) : CheckResult()
}
