package io.melvonix.github.testing.security.checks

import io.melvonix.github.testing.security.checks.actions.ApprovedOrgActionPolicy

/**
 * Ensures all actions come from approved organizations (verified publishers or official GitHub organizations).
 */
class VerifiedPublishersOnlyCheck(approvedOrgs: Set<String> = ApprovedOrgActionPolicy.DEFAULT_APPROVED_ORGS) :
    ActionPolicyCheck(
        name = "Verified Publishers Only",
        description = "Ensures all actions come from approved organizations (verified publishers or official GitHub organizations)",
        policy = ApprovedOrgActionPolicy(approvedOrgs)
    )
