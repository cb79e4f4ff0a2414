package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Base class for action policies that use prefix matching on the action name.
 */
abstract class PrefixBasedActionPolicy(
    private val allowedPrefixes: Set<String>,
    private val severity: Severity
) : ActionPolicy {

    override fun invoke(actionRef: ActionRef): List<ActionFinding> {
        val findings = mutableListOf<ActionFinding>()

        // Match against the action name (without version)
        if (allowedPrefixes.none { actionRef.action.startsWith(it) }) {
            findings.add(
                ActionFinding(
                    severity = severity,
                    message = createMessage(actionRef.action),
                    recommendation = createRecommendation()
                )
            )
        }

        return findings
    }

    /**
     * Create the finding message for a non-allowed action.
     */
    protected abstract fun createMessage(actionName: String): String

    /**
     * Create the recommendation for a non-allowed action.
     */
    protected abstract fun createRecommendation(): String
}
