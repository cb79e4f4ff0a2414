package io.melvonix.github.testing.security.checks.actions

import io.melvonix.checks.Severity

/**
 * Only allow actions from organizations in the approved organizations list.
 */
class ApprovedOrgActionPolicy(
    private val approvedOrgs: Set<String> = DEFAULT_APPROVED_ORGS
) : PrefixBasedActionPolicy(
    allowedPrefixes = approvedOrgs.map { "$it/" }.toSet(),
    severity = Severity.ERROR
) {
    // The prefixes add a trailing "/", so org "actions" matches "actions/checkout" but not
    // "actions-x/foo".
    override fun createMessage(actionName: String): String =
        "Action '$actionName' is not from an approved organization"

    // This lists the org names without the "/" suffix that the matching actually uses.
    override fun createRecommendation(): String =
        "Only use actions from approved organizations: ${approvedOrgs.joinToString(", ")}"

    companion object {
        /**
         * Entries are all lowercase and matching uses startsWith, which is case-sensitive, so
         * "Actions/checkout" is not approved.
         */
        val DEFAULT_APPROVED_ORGS = setOf(
            "actions",          // GitHub official
            "github",           // GitHub official
            "githubactions",    // GitHub official
            "docker",           // Docker official
            "microsoft",        // Microsoft
            "azure",            // Microsoft Azure
            "dotnet",           // .NET Foundation
            "google-github-actions", // Google
            "googlecloudplatform",   // Google Cloud
            "aws-actions",      // AWS
            "hashicorp",        // HashiCorp
            "jetbrains",        // JetBrains
            "codecov",          // Codecov (common third-party)
            "sonarqube",        // SonarQube
            "snyk",             // Snyk
            "nodejs",           // Node.js foundation
            "npm",              // npm
            "gradle",           // Gradle
            "maven",            // Maven/Apache
        )
    }
}
