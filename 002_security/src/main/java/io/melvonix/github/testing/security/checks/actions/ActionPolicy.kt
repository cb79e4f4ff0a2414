package io.melvonix.github.testing.security.checks.actions

/**
 * Type-safe interface for checking action security policies.
 * Implement this to create custom action validation rules.
 *
 * Example:
 * ```kotlin
 * class MyActionPolicy : ActionPolicy {
 *     override fun invoke(actionRef: ActionRef): List<ActionFinding> {
 *         // Custom validation logic
 *         return if (actionRef.action.startsWith("forbidden/")) {
 *             listOf(ActionFinding(
 *                 severity = Severity.ERROR,
 *                 message = "Forbidden action: ${actionRef.action}",
 *                 recommendation = "Use approved actions only"
 *             ))
 *         } else {
 *             emptyList()
 *         }
 *     }
 * }
 * ```
 */
fun interface ActionPolicy : (ActionRef) -> List<ActionFinding> {

    /**
     * Combine this policy with another using OR logic.
     * An action approved by either policy passes.
     */
    infix fun or(other: ActionPolicy): ActionPolicy = ActionPolicy { actionRef ->
        val thisFindings = this.invoke(actionRef)
        // Both sides are always evaluated, so a policy with side effects runs even when the other
        // one already approves the action.
        val otherFindings = other(actionRef)

        // Only return findings if BOTH policies would flag this action
        // This allows either policy to approve an action
        if (thisFindings.isEmpty() || otherFindings.isEmpty()) {
            // An empty result from either side means approval, so one policy accepting the action
            // discards every finding from the other.
            emptyList()
        } else {
            // Both would flag it, so return findings from both policies
            thisFindings + otherFindings
        }
    }

    /**
     * Combine this policy with another using AND logic.
     * Returns results from both policies.
     */
    infix fun and(other: ActionPolicy): ActionPolicy = ActionPolicy { actionRef ->
        this(actionRef) + other(actionRef)
    }

    /**
     * Same as [or].
     */
    operator fun plus(other: ActionPolicy): ActionPolicy = this.or(other)
}
