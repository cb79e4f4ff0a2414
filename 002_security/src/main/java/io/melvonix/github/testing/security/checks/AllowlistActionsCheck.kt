package io.melvonix.github.testing.security.checks

import io.melvonix.github.testing.security.checks.actions.AllowlistActionPolicy

/**
 * Checks if workflow uses actions from an allowlist of approved actions.
 */
class AllowlistActionsCheck(allowedActions: Set<String>) : ActionPolicyCheck(
    name = "Allowlist Actions Only",
    description = "Only allows pre-approved actions from the allowlist",
    policy = AllowlistActionPolicy(allowedActions)
)
