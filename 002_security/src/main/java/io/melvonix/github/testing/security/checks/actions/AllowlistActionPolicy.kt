/*
 * Checks an action's name against a fixed set of approved names, returning one ERROR finding when
 * it is absent or an empty list when it passes.
 */
package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Only allow pre-approved actions from a predefined list.
 */
class AllowlistActionPolicy(
    private val allowedActions: Set<String>
) : ActionPolicy {

    override fun invoke(actionRef: ActionRef): List<ActionFinding> {
        val findings = mutableListOf<ActionFinding>()

        // Matching is exact and ignores the version, so 'actions/checkout@v3' passes whenever
        // 'actions/checkout' is listed.
        if (actionRef.action !in allowedActions) {
            findings.add(
                ActionFinding(
                    severity = Severity.ERROR,
                    message = "Action '${actionRef.action}' is not in the approved allowlist",
                    recommendation = "Only use pre-approved actions from the allowlist: ${allowedActions.joinToString(", ")}"
                )
            )
        }

        return findings
    }
}
