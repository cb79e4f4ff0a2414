/*
 * Limits workflow actions to a fixed set of publisher owners by turning each name into a "name/"
 * prefix and passing those prefixes, with ERROR severity, to the prefix-based base policy. The two
 * overrides only supply the failure message and the recommendation text.
 */
package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Policy that only allows actions from well-known, verified publishers.
 */
class VerifiedPublisherPolicy(
    private val verifiedPublishers: Set<String> = DEFAULT_VERIFIED_PUBLISHERS
) : PrefixBasedActionPolicy(
    allowedPrefixes = verifiedPublishers.map { "$it/" }.toSet(),
    severity = Severity.ERROR
) {

    override fun createMessage(actionName: String): String {
        return "Action '$actionName' is not from a verified publisher"
    }

    override fun createRecommendation(): String {
        // Lists the bare names without the added slash, in the set's insertion order, so a custom
        // set passed to the constructor is shown exactly as given.
        return "Only use actions from verified publishers: ${verifiedPublishers.joinToString(", ")}"
    }

    companion object {
        val DEFAULT_VERIFIED_PUBLISHERS = setOf(
            "docker",
            "microsoft",
            "azure",
            "dotnet",
            "google-github-actions",
            "googlecloudplatform",
            "aws-actions",
            "hashicorp",
            "jetbrains",
            "codecov",
            "sonarqube",
            "snyk",
            "nodejs",
            "npm",
            "gradle",
            "maven"
        )
    }
}
