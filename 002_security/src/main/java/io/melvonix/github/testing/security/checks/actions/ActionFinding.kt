package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Finding from checking an action reference.
 */
data class ActionFinding(
    val severity: Severity,
    val message: String,
    val recommendation: String
)
