/*
 * Requires each action to be listed and to use exactly the version mapped to it. The map comes
 * either directly or from 'action@version' strings that the secondary constructor splits and
 * validates. A call returns at most one ERROR finding, for an unknown action or for a version
 * mismatch.
 */
package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Enforce specific approved actions and versions.
 */
class ExactVersionPolicy(
    private val allowedActions: Map<String, String>
) : ActionPolicy {

    /**
     * Create an ExactVersionPolicy from a set of "action@version" strings.
     *
     * Example:
     * ```kotlin
     * ExactVersionPolicy(setOf(
     *     "actions/checkout@abc123...",
     *     "actions/setup-node@def456..."
     * ))
     * ```
     *
     * @throws IllegalArgumentException if any string doesn't contain exactly one '@'
     */
    constructor(allowedActionStrings: Set<String>) : this(
        allowedActionStrings.associate { actionString ->
            val parts = actionString.split("@")
            // Splitting on every '@' means 'a@b@c' gives three parts and is rejected, rather than
            // keeping 'b@c' as the version.
            require(parts.size == 2) {
                "Invalid action format: '$actionString'. Expected format: 'action@version'"
            }
            require(parts[0].isNotBlank()) {
                "Invalid action format: '$actionString'. Action name cannot be empty"
            }
            require(parts[1].isNotBlank()) {
                "Invalid action format: '$actionString'. Version cannot be empty"
            }
            // When two strings name the same action, associate keeps the later pair in the set's
            // iteration order.
            parts[0] to parts[1]
        }
    )

    override fun invoke(actionRef: ActionRef): List<ActionFinding> {
        val findings = mutableListOf<ActionFinding>()

        val requiredVersion = allowedActions[actionRef.action]
        if (requiredVersion == null) {
            findings.add(
                ActionFinding(
                    severity = Severity.ERROR,
                    message = "Action '${actionRef.action}' is not in the exact version allowlist",
                    recommendation = "Only use pre-approved actions with exact versions: ${allowedActions.keys.joinToString(", ")}"
                )
            )
        } else if (actionRef.version != requiredVersion) {
            // A missing version is null and never equals the required string, so a bare
            // 'actions/checkout' is reported here with version 'none'.
            findings.add(
                ActionFinding(
                    severity = Severity.ERROR,
                    message = "Action '${actionRef.action}' version '${actionRef.version ?: "none"}' does not match required version '$requiredVersion'",
                    recommendation = "Use the exact required version: '${actionRef.action}@$requiredVersion'"
                )
            )
        }

        return findings
    }
}
