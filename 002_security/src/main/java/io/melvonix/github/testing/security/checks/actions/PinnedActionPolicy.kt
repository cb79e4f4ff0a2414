package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Ensure actions are pinned to specific commit SHAs for immutability and security.
 * Tags and branches can be moved by maintainers, creating supply chain risk.
 *
 * Why pinning matters:
 * - Prevents GitHub Actions supply chain attacks
 * - Tags/branches can be moved or deleted by maintainers
 * - Compromised tags can introduce malicious code (e.g., v4 vs v4.3.1)
 * - SHA pinning provides cryptographic integrity
 *
 * Consider using Dependabot to keep actions updated while maintaining pins.
 *
 * @param exemptActions Set of action names exempt from pinning requirement.
 *                      Useful for first-party actions you trust. Default: empty (no exemptions)
 */
class PinnedActionPolicy(
    private val exemptActions: Set<String> = emptySet()
) : ActionPolicy {

    /**
     * The regex only accepts lowercase hex, so an uppercase 40-character SHA is reported as
     * unpinned.
     */
    companion object {
        /**
         * Pattern to match a 40-character hexadecimal commit SHA.
         * GitHub commit SHAs are SHA-1 hashes represented as 40 hex characters.
         */
        private val COMMIT_SHA_REGEX = Regex("^[a-f0-9]{40}$")
    }

    override fun invoke(actionRef: ActionRef): List<ActionFinding> {
        val findings = mutableListOf<ActionFinding>()

        // Skip exempt actions (e.g., first-party actions you trust)
        if (actionRef.action in exemptActions) {
            // An exempt action gets no findings at all, including the missing-version error.
            return emptyList()
        }

        // A version that is not exactly 40 lowercase hex characters, such as "v4" or a 7-character
        // short SHA, counts as unpinned.
        val isPinnedToSha = actionRef.version?.matches(COMMIT_SHA_REGEX) == true
        if (!isPinnedToSha) {
            // A missing version is an ERROR, while a tag or branch is only a WARNING.
            if (actionRef.version == null) {
                findings.add(
                    ActionFinding(
                        severity = Severity.ERROR,
                        message = "Action '${actionRef.action}' has no version specified",
                        recommendation = "Always specify a version for actions, preferably pinned to a commit SHA. " +
                                "Example: '${actionRef.action}@abc123...'"
                    )
                )
            } else {
                // The version is known to be non-null here, so actionRef.uses shows
                // "action@version".
                findings.add(
                    ActionFinding(
                        severity = Severity.WARNING,
                        message = "Action '${actionRef.action}' is not pinned to commit SHA (using '${actionRef.version}')",
                        recommendation = "Pin action to specific commit SHA instead of tag/branch. " +
                                "Example: '${actionRef.action}@abc123...' instead of '${actionRef.uses}'. " +
                                "Use Dependabot to keep actions updated."
                    )
                )
            }
        }

        return findings
    }
}
