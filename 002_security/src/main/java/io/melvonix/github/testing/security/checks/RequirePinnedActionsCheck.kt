package io.melvonix.github.testing.security.checks

import io.melvonix.github.testing.security.checks.actions.PinnedActionPolicy

/**
 * Requires all actions to be pinned to specific commit SHAs.
 */
class RequirePinnedActionsCheck(
    exemptActions: Set<String> = emptySet(),
) : ActionPolicyCheck(
    name = "Require Pinned Actions",
    description = "Requires all actions to be pinned to specific commit SHAs",
    policy = PinnedActionPolicy(exemptActions),
)
