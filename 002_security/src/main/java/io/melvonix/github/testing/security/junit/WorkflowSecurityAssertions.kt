/*
 * JUnit helpers that run Check<Workflow> objects against one Workflow and turn the results into
 * assertion errors. runAllSecurityChecks builds a fixed list of eleven checks and hands them to
 * runSecurityChecks, which collects every failure above a severity threshold and throws a single
 * AssertionError. The other three methods each run one check and assert that it passes, that it
 * fails (optionally with a given result type), or that it fails with an exact severity. No state
 * is kept between calls, so every call runs its checks from scratch.
 */
package io.melvonix.github.testing.security.junit

import io.melvonix.checks.Check
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.testing.security.checks.ActionPolicyCheck
import io.melvonix.github.testing.security.checks.ArtifactDownloadPathCheck
import io.melvonix.github.testing.security.checks.CommandInjectionCheck
import io.melvonix.github.testing.security.checks.GitHubEnvInjectionCheck
import io.melvonix.github.testing.security.checks.GitHubSpecialFilesInjectionCheck
import io.melvonix.github.testing.security.checks.MatrixInjectionCheck
import io.melvonix.github.testing.security.checks.PullRequestWritePermissionCheck
import io.melvonix.github.testing.security.checks.ReusableWorkflowSecurityCheck
import io.melvonix.github.testing.security.checks.SecretsInPullRequestCheck
import io.melvonix.github.testing.security.checks.SelfHostedRunnerCheck
import io.melvonix.github.testing.security.checks.WorkflowRunArtifactPoisoningCheck
import io.melvonix.github.testing.security.checks.actions.ApprovedOrgActionPolicy
import io.melvonix.github.testing.security.checks.actions.PinnedActionPolicy
import io.melvonix.github.testing.security.checks.actions.ThirdPartyActionFilter
import io.melvonix.github.testing.security.reporting.reportFor
import io.melvonix.github.workflow.Workflow
import org.junit.jupiter.api.Assertions

object WorkflowSecurityAssertions {

    /**
     * Run all security checks
     */
    @JvmStatic
    fun runAllSecurityChecks(
        context: Workflow,
        maxAcceptableSeverity: Severity = Severity.WARNING
    ) {
        // A new instance of each check is built on every call. The supply-chain entry combines
        // ApprovedOrgActionPolicy and PinnedActionPolicy with or and wraps the result in
        // ThirdPartyActionFilter.
        val allChecks = listOf(
            // Injection vulnerabilities
            CommandInjectionCheck(),
            GitHubEnvInjectionCheck(),
            GitHubSpecialFilesInjectionCheck(),
            MatrixInjectionCheck(),

            // Permission and secret management
            PullRequestWritePermissionCheck(),
            SecretsInPullRequestCheck(),

            // Supply chain security
            ActionPolicyCheck(
                name = "Unpinned Third-Party Actions",
                description = "Detects third-party actions that are not pinned to specific commit SHAs, which could allow supply chain attacks through malicious action updates.",
                policy = ThirdPartyActionFilter(
                    wrappedPolicy = ApprovedOrgActionPolicy().or(
                        PinnedActionPolicy()
                    )
                )
            ),

            // Runner and environment security
            SelfHostedRunnerCheck(),

            // Artifact and workflow security
            ArtifactDownloadPathCheck(),
            WorkflowRunArtifactPoisoningCheck(),
            ReusableWorkflowSecurityCheck()
        )

        // With the default WARNING threshold, only Fail results whose severity compares greater
        // than WARNING are reported.
        runSecurityChecks(context, allChecks, maxAcceptableSeverity)
    }

    /**
     * Run specific security checks
     */
    @JvmStatic
    fun runSecurityChecks(
        context: Workflow,
        checks: List<Check<Workflow>>,
        maxAcceptableRisk: Severity
    ) {
        // Failures are collected rather than thrown at once, so every check runs and all failures
        // show up in one error.
        val failures = mutableListOf<String>()

        checks.forEach { check ->
            val result = check.check(context)
            // Guarded branch: a Fail whose severity equals the threshold is tolerated. With
            // threshold WARNING, a WARNING failure is skipped and only a higher one is recorded.
            // Pass and any other result type fall through to else.
            when (result) {
                is CheckResult.Fail if result.severity > maxAcceptableRisk -> {
                    failures.add(result.reportFor(check))
                }
                else -> {
                    // Pass or failure at or below threshold - continue
                }
            }
        }

        // An empty check list, or one where nothing exceeds the threshold, returns normally
        // without an error.
        if (failures.isNotEmpty()) {
            // Each report already ends in a line break, so joining with "\n" leaves a blank line
            // between reports.
            throw AssertionError("Security checks failed: ${failures.joinToString("\n")}")
        }
    }

    /**
     * Assert that a security check passes
     */
    @JvmStatic
    fun assertSecurityCheckPasses(context: Workflow, check: Check<Workflow>) {
        val result = check.check(context)
        // The message string reads result.message and is built before the assertion runs, even
        // when the check passes.
        Assertions.assertTrue(
            result is CheckResult.Pass,
            "Security check '${check.name}' should pass but failed: ${result.message}"
        )
    }

    /**
     * Assert that a security check fails
     */
    @JvmStatic
    fun assertSecurityCheckFails(
        context: Workflow,
        check: Check<Workflow>,
        expectedResultType: Class<out CheckResult>? = null
    ) {
        val result = check.check(context)
        // Any result other than Pass counts as a failure here, not only CheckResult.Fail.
        Assertions.assertTrue(
            result !is CheckResult.Pass,
            "Security check '${check.name}' should fail but passed"
        )

        // The type check runs only when a class is given. isInstance also accepts subclasses of
        // the expected type.
        expectedResultType?.let { expectedType ->
            Assertions.assertTrue(
                expectedType.isInstance(result),
                "Security check '${check.name}' should have result type ${expectedType.simpleName} but was ${result.javaClass.simpleName}"
            )
        }
    }

    /**
     * Assert that a security check fails with specific severity
     */
    @JvmStatic
    fun assertSecurityCheckFailsWithSeverity(
        context: Workflow,
        check: Check<Workflow>,
        expected: Severity
    ) {
        val result = check.check(context)
        // A result that is neither Pass nor Fail reaches else and is accepted whatever its
        // severity.
        when (result) {
            is CheckResult.Pass -> throw AssertionError("Security check '${check.name}' should fail but passed")
            is CheckResult.Fail if result.severity != expected ->
                throw AssertionError("Security check '${check.name}' should fail with severity ${expected} but was ${result.severity}")
            else -> {
                // Failed with the expected severity
            }
        }
    }
}
