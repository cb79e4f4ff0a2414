/*
 * Runs each workflow security check against minimal workflows. Each test expects the severity a
 * failing check reports, or null for a pass. The later tests cover action references and policy
 * combinators, the runAllSecurityChecks and single-check assertions with their severity levels,
 * and the report text. The workflow helper builds one job with id build in a workflow named wf, so
 * locations read job 'build'. steps wraps steps into a job block, and severityOf reduces a result
 * to its Fail severity or null.
 */
package io.melvonix.github.testing.security

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.testing.security.checks.ActionPolicyCheck
import io.melvonix.github.testing.security.checks.AllowlistActionsCheck
import io.melvonix.github.testing.security.checks.ArtifactDownloadPathCheck
import io.melvonix.github.testing.security.checks.CommandInjectionCheck
import io.melvonix.github.testing.security.checks.GitHubEnvInjectionCheck
import io.melvonix.github.testing.security.checks.GitHubSpecialFilesInjectionCheck
import io.melvonix.github.testing.security.checks.MatrixInjectionCheck
import io.melvonix.github.testing.security.checks.MixedPRTriggerCheck
import io.melvonix.github.testing.security.checks.PullRequestWritePermissionCheck
import io.melvonix.github.testing.security.checks.RequirePinnedActionsCheck
import io.melvonix.github.testing.security.checks.ReusableWorkflowSecurityCheck
import io.melvonix.github.testing.security.checks.SecretsInPullRequestCheck
import io.melvonix.github.testing.security.checks.SelfHostedRunnerCheck
import io.melvonix.github.testing.security.checks.VerifiedPublishersOnlyCheck
import io.melvonix.github.testing.security.checks.WorkflowRunArtifactPoisoningCheck
import io.melvonix.github.testing.security.checks.actions.ActionFinding
import io.melvonix.github.testing.security.checks.actions.ActionPolicy
import io.melvonix.github.testing.security.checks.actions.ActionRef
import io.melvonix.github.testing.security.checks.actions.AllowlistActionPolicy
import io.melvonix.github.testing.security.checks.actions.ApprovedOrgActionPolicy
import io.melvonix.github.testing.security.checks.actions.ExactVersionPolicy
import io.melvonix.github.testing.security.checks.actions.PinnedActionPolicy
import io.melvonix.github.testing.security.checks.actions.ThirdPartyActionFilter
import io.melvonix.github.testing.security.checks.actions.VerifiedPublisherPolicy
import io.melvonix.github.testing.security.junit.WorkflowSecurityAssertions
import io.melvonix.github.testing.security.reporting.reportFor
import io.melvonix.github.workflow.GitHub
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Permission
import io.melvonix.github.workflow.PermissionLevel
import io.melvonix.github.workflow.Permissions
import io.melvonix.github.workflow.RunsOn
import io.melvonix.github.workflow.Secrets
import io.melvonix.github.workflow.Strategy
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.event.IssuesEvent
import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.step.Step
import io.melvonix.github.workflow.step.UseAction
import io.melvonix.github.workflow.step.UseWorkflow
import io.melvonix.github.workflow.trigger.Branches
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.PullRequestTarget
import io.melvonix.github.workflow.trigger.Push
import io.melvonix.github.workflow.trigger.WorkflowRun
import io.melvonix.github.workflow.trigger.WorkflowTrigger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SecurityChecksTest {

    /**
     * Forty hex digits, the form of a full commit SHA, so a reference ending in it counts as
     * pinned.
     */
    private val sha = "0123456789abcdef0123456789abcdef01234567"
    /**
     * The issue title from an issues event, used throughout as the input the injection checks
     * flag.
     */
    private val issueTitle = GitHub.event<IssuesEvent>().issue.title

    private fun workflow(
        vararg triggers: WorkflowTrigger,
        runsOn: RunsOn = RunsOn.UBUNTU_LATEST,
        permissions: Permissions? = null,
        job: Job.DSL.() -> Unit = {},
    ) = Workflow("wf") {
        on += triggers
        this.permissions = permissions
        // Every workflow built here has exactly one job with id build, which the location
        // assertions rely on.
        jobs += Job("build", runsOn, job)
    }

    private fun steps(vararg steps: Step): Job.DSL.() -> Unit = { this.steps += steps }

    /**
     * A Pass maps to null, so assertEquals(null, …) reads as the check passing.
     */
    private fun severityOf(check: Check<Workflow>, workflow: Workflow): Severity? =
        (check.check(workflow) as? CheckResult.Fail)?.severity

    @Test
    fun `command injection flags untrusted input in run commands and unquoted env vars`() {
        val check = CommandInjectionCheck()
        // The title expression placed straight into a run command fails as CRITICAL.
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(Push(), job = steps(RunCommand("echo $issueTitle")))))
        // Puts the title into job env as TITLE and runs the given command, so only the quoting of
        // $TITLE varies.
        val viaEnv: (String) -> Job.DSL.() -> Unit = { command ->
            { env["TITLE"] = issueTitle; steps += RunCommand(command) }
        }
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(Push(), job = viaEnv("echo \$TITLE"))))
        // Double quotes around the variable are enough for the check to pass.
        assertEquals(null, severityOf(check, workflow(Push(), job = viaEnv("echo \"\$TITLE\""))))
        // Braces alone are not quoting, so ${TITLE} is still flagged.
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(Push(), job = viaEnv("echo \${TITLE}"))))
        // An env value that joins a context the check accepts with the title is still flagged when
        // used unquoted.
        val safeThenUntrusted: Job.DSL.() -> Unit = { env["TITLE"] = "${GitHub.repository}-$issueTitle"; steps += RunCommand("echo \$TITLE") }
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(Push(), job = safeThenUntrusted)))
        // github.repository placed in a command is not flagged.
        assertEquals(null, severityOf(check, workflow(Push(), job = steps(RunCommand("echo ${GitHub.repository}")))))
    }

    @Test
    fun `GITHUB_ENV injection needs both a write and untrusted input`() {
        val check = GitHubEnvInjectionCheck()
        // Only the write to $GITHUB_ENV together with a flagged value gives ERROR; a fixed value,
        // or the value without the write, passes on the next two lines.
        assertEquals(Severity.ERROR, severityOf(check, workflow(Push(), job = steps(RunCommand("echo \"REF=${GitHub.head_ref}\" >> \$GITHUB_ENV")))))
        assertEquals(null, severityOf(check, workflow(Push(), job = steps(RunCommand("echo \"REF=main\" >> \$GITHUB_ENV")))))
        assertEquals(null, severityOf(check, workflow(Push(), job = steps(RunCommand("echo ${GitHub.head_ref}")))))
        // Neither dropping the space after >> nor quoting $GITHUB_ENV may hide the write.
        listOf(">>\$GITHUB_ENV", ">> \"\$GITHUB_ENV\"").forEach { write ->
            assertEquals(Severity.ERROR, severityOf(check, workflow(Push(), job = steps(RunCommand("echo \"T=$issueTitle\" $write")))), write)
        }
    }

    @Test
    fun `special files injection flags untrusted writes to GITHUB_OUTPUT and GITHUB_PATH`() {
        val check = GitHubSpecialFilesInjectionCheck()
        // ref_name is treated as a flagged value here, written to GITHUB_PATH.
        val fail = check.check(workflow(Push(), job = steps(RunCommand("echo \"dir=${GitHub.ref_name}\" >> \$GITHUB_PATH"))))
        // The issue names the file in lower case, as github_path.
        assertTrue((fail as CheckResult.Fail).findings.single().issue.startsWith("Writing untrusted input to github_path"))
        // A fixed value written to GITHUB_OUTPUT passes.
        assertEquals(null, severityOf(check, workflow(Push(), job = steps(RunCommand("echo \"out=1\" >> \$GITHUB_OUTPUT")))))
        listOf(">>\$GITHUB_OUTPUT", ">> \"\$GITHUB_OUTPUT\"").forEach { write ->
            assertEquals(Severity.ERROR, severityOf(check, workflow(Push(), job = steps(RunCommand("echo \"t=$issueTitle\" $write")))), write)
        }
    }

    @Test
    fun `matrix injection flags untrusted matrix values`() {
        val check = MatrixInjectionCheck()
        // Builds a strategy whose matrix has one key, ref, holding the single given value.
        val matrix: (String) -> Job.DSL.() -> Unit = { value -> { strategy = Strategy(mapOf("ref" to listOf(value))) } }
        // The printed text of the head_ref expression, used as a matrix value, gives WARNING; a
        // plain branch name passes.
        assertEquals(Severity.WARNING, severityOf(check, workflow(Push(), job = matrix(GitHub.head_ref.toString()))))
        assertEquals(null, severityOf(check, workflow(Push(), job = matrix("main"))))
    }

    @Test
    fun `mixed pull request triggers are flagged only together`() {
        val check = MixedPRTriggerCheck()
        // pull_request together with pull_request_target warns; pull_request_target alone passes.
        assertEquals(Severity.WARNING, severityOf(check, workflow(PullRequest(), PullRequestTarget())))
        assertEquals(null, severityOf(check, workflow(PullRequestTarget())))
    }

    @Test
    fun `pull request workflows with write permissions are flagged`() {
        val check = PullRequestWritePermissionCheck()
        // pull_request_target fails as CRITICAL with no permissions set, pull_request fails only
        // with an explicit write, and write-all on push passes.
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(PullRequestTarget())))
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(PullRequest(), permissions = Permissions(Permission.Contents to PermissionLevel.Write))))
        assertEquals(null, severityOf(check, workflow(PullRequest())))
        assertEquals(null, severityOf(check, workflow(Push(), permissions = Permissions.WriteAll)))
    }

    @Test
    fun `secrets in pull request workflows are flagged`() {
        val check = SecretsInPullRequestCheck()
        // A secret in a run command is CRITICAL on pull_request_target and passes on push.
        val usesSecret = steps(RunCommand("deploy --token ${Secrets.GITHUB_TOKEN}"))
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(PullRequestTarget(), job = usesSecret)))
        assertEquals(null, severityOf(check, workflow(Push(), job = usesSecret)))
    }

    @Test
    fun `self-hosted runners are flagged on public triggers`() {
        val check = SelfHostedRunnerCheck()
        // self-hosted alone or within a label list warns on pull_request; self-hosted on push, and
        // the default hosted runner on pull_request, both pass.
        assertEquals(Severity.WARNING, severityOf(check, workflow(PullRequest(), runsOn = RunsOn.SELF_HOSTED)))
        assertEquals(Severity.WARNING, severityOf(check, workflow(PullRequest(), runsOn = RunsOn.of("self-hosted", "linux"))))
        assertEquals(null, severityOf(check, workflow(Push(), runsOn = RunsOn.SELF_HOSTED)))
        assertEquals(null, severityOf(check, workflow(PullRequest())))
    }

    @Test
    fun `artifact downloads need an explicit path`() {
        val check = ArtifactDownloadPathCheck()
        // download-artifact with no path input warns; setting with path makes it pass.
        assertEquals(Severity.WARNING, severityOf(check, workflow(Push(), job = steps(UseAction("actions/download-artifact@v4")))))
        val withPath = UseAction("actions/download-artifact@v4") { with["path"] = "./artifacts" }
        assertEquals(null, severityOf(check, workflow(Push(), job = steps(withPath))))
    }

    @Test
    fun `workflow_run downloads followed by execution are flagged`() {
        val check = WorkflowRunArtifactPoisoningCheck()
        // On workflow_run, a download followed by ./build.sh is CRITICAL; a download followed by
        // ls passes, and so do the same steps on push.
        val downloadThenRun = steps(UseAction("actions/download-artifact@v4"), RunCommand("./build.sh"))
        assertEquals(Severity.CRITICAL, severityOf(check, workflow(WorkflowRun(), job = downloadThenRun)))
        assertEquals(null, severityOf(check, workflow(WorkflowRun(), job = steps(UseAction("actions/download-artifact@v4"), RunCommand("ls")))))
        assertEquals(null, severityOf(check, workflow(Push(), job = downloadThenRun)))
    }

    @Test
    fun `reusable workflows from other repositories must be pinned to a commit SHA`() {
        val check = ReusableWorkflowSecurityCheck()
        // The trailing block is the job DSL, here setting the job-level uses.
        val byJob = workflow(Push()) { uses = "org/repo/.github/workflows/build.yml@v1" }
        val result = check.check(byJob) as CheckResult.Fail
        // A tag-pinned job reference gives WARNING, while a step reference with no @ at all gives
        // ERROR.
        assertEquals(Severity.WARNING, result.severity)
        assertEquals("job 'build'", result.findings.single().location)
        assertEquals(Severity.ERROR, severityOf(check, workflow(Push(), job = steps(UseWorkflow("org/repo/.github/workflows/build.yml")))))
        // A SHA-pinned remote reference and a ./ local reference both pass.
        val clean = workflow(Push(), job = steps(
            UseWorkflow("org/repo/.github/workflows/build.yml@$sha"),
            UseWorkflow("./.github/workflows/local.yml"),
        ))
        assertEquals(null, severityOf(check, clean))
    }

    @Test
    fun `action policy checks judge each action step`() {
        // The action is always step 1, followed by a run step, so its location reads job 'build',
        // step 1.
        val uses: (String) -> Workflow = { action -> workflow(Push(), job = steps(UseAction(action), RunCommand("make"))) }
        // An action outside the allowlist set is ERROR; an action in it passes.
        assertEquals(Severity.ERROR, severityOf(AllowlistActionsCheck(setOf("actions/checkout")), uses("actions/setup-java@v4")))
        assertEquals(null, severityOf(AllowlistActionsCheck(setOf("actions/checkout")), uses("actions/checkout@v4")))
        // RequirePinnedActionsCheck warns on a tag, errors on a missing version, and passes an
        // action named in the set passed to it.
        assertEquals(Severity.WARNING, severityOf(RequirePinnedActionsCheck(), uses("actions/checkout@v4")))
        assertEquals(Severity.ERROR, severityOf(RequirePinnedActionsCheck(), uses("actions/checkout")))
        assertEquals(null, severityOf(RequirePinnedActionsCheck(setOf("actions/checkout")), uses("actions/checkout@v4")))
        // VerifiedPublishersOnlyCheck fails someone/tool even when SHA-pinned, and passes
        // actions/checkout.
        assertEquals(Severity.ERROR, severityOf(VerifiedPublishersOnlyCheck(), uses("someone/tool@$sha")))
        assertEquals(null, severityOf(VerifiedPublishersOnlyCheck(), uses("actions/checkout@v4")))
        // The worst severity present decides, CRITICAL included.
        val critical = ActionPolicy { listOf(ActionFinding(Severity.CRITICAL, "bad", "fix"), ActionFinding(Severity.INFO, "note", "none")) }
        val result = ActionPolicyCheck("critical", "all critical", critical).check(uses("actions/checkout@v4")) as CheckResult.Fail
        assertEquals(Severity.CRITICAL, result.severity)
        // Both findings share the single action's location, and each becomes its own CheckFinding.
        assertEquals(listOf("job 'build', step 1"), result.findings.map { it.location }.distinct())
        assertEquals(2, result.findings.size)
    }

    @Test
    fun `action references and policies`() {
        // Only the first @ splits name from version; the rest stays in the version.
        assertEquals(ActionRef("a/b", "v1@x"), ActionRef.from("a/b@v1@x"))
        assertEquals(ActionRef("a/b", null), ActionRef.from("a/b"))
        val ref = ActionRef.from("someone/tool@v2")
        // someone/tool gets one finding from VerifiedPublisherPolicy; the next reference gets
        // none.
        assertEquals(1, VerifiedPublisherPolicy()(ref).size)
        assertTrue(VerifiedPublisherPolicy()(ActionRef.from("docker/login-action@v3")).isEmpty())
        // actions/checkout passes the approved-org policy, but an owner that only starts with
        // actions is flagged.
        assertTrue(ApprovedOrgActionPolicy()(ActionRef.from("actions/checkout@v4")).isEmpty())
        assertEquals(1, ApprovedOrgActionPolicy()(ActionRef.from("actions-x/foo@v4")).size)
        assertTrue(AllowlistActionPolicy(setOf("someone/tool"))(ref).isEmpty())
        // or: approved by either side passes; flagged by both returns both sides' findings.
        assertTrue((ApprovedOrgActionPolicy() or AllowlistActionPolicy(setOf("someone/tool")))(ref).isEmpty())
        assertEquals(2, (ApprovedOrgActionPolicy() or PinnedActionPolicy())(ref).size)
        // and with only one side flagging returns that side's single finding.
        assertEquals(1, (ApprovedOrgActionPolicy() and AllowlistActionPolicy(setOf("someone/tool")))(ref).size)
        // ExactVersionPolicy takes name@version strings: a matching version passes, a different
        // version gets the message checked below, and a name outside the set also gets one
        // finding.
        val exact = ExactVersionPolicy(setOf("someone/tool@v2"))
        assertTrue(exact(ref).isEmpty())
        assertEquals("Action 'someone/tool' version 'v3' does not match required version 'v2'", exact(ActionRef.from("someone/tool@v3")).single().message)
        assertEquals(1, exact(ActionRef.from("other/tool@v2")).size)
        // A requirement with more than one @ is rejected when the policy is built.
        assertThrows(IllegalArgumentException::class.java) { ExactVersionPolicy(setOf("a@b@c")) }
        val filtered = ThirdPartyActionFilter(AllowlistActionPolicy(emptySet()))
        assertTrue(filtered(ActionRef.from("./.github/actions/mine")).isEmpty())
        assertTrue(filtered(ActionRef.from("docker://alpine:3")).isEmpty())
        assertEquals(1, filtered(ref).size)
    }

    @Test
    fun `all security checks fail a bad workflow with each breaching report and pass a clean one`() {
        // This workflow trips three checks at once: the title in a command, a pull_request_target
        // trigger, and a tag-pinned third-party action.
        val bad = workflow(PullRequestTarget(), job = steps(UseAction("someone/tool@v1"), RunCommand("echo $issueTitle")))
        // runAllSecurityChecks throws one AssertionError whose message holds the report of each
        // failing check.
        val error = assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.runAllSecurityChecks(bad) }
        listOf("Command Injection Detection", "Pull Request Write Permissions", "Unpinned Third-Party Actions").forEach {
            assertTrue(error.message!!.contains("Workflow check '$it' failed:"), it)
        }
        // Mixed triggers is not part of the full run; a warning alone is within the default.
        assertTrue(!error.message!!.contains("Mixed Pull Request"))
        // The README's example.
        val ci = Workflow("ci") {
            on += Push { branches = Branches.Only("main") }
            jobs += Job("build", RunsOn.UBUNTU_LATEST) {
                steps += UseAction("actions/checkout@v4")
                steps += RunCommand("make")
            }
        }
        // Passing here means that no check in the full run exceeds the default level for this
        // workflow.
        WorkflowSecurityAssertions.runAllSecurityChecks(ci)
        // The artifact download alone gives only a WARNING: it passes at the default level and
        // fails once the level is lowered to INFO.
        val warnsOnly = workflow(Push(), job = steps(UseAction("actions/download-artifact@v4")))
        WorkflowSecurityAssertions.runAllSecurityChecks(warnsOnly)
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.runAllSecurityChecks(warnsOnly, Severity.INFO) }
    }

    @Test
    fun `single check assertions`() {
        val mixed = workflow(PullRequest(), PullRequestTarget())
        val clean = workflow(Push())
        val check = MixedPRTriggerCheck()
        // A WARNING result passes with WARNING as the level and throws at INFO, so the level given
        // is the most severe result still allowed.
        WorkflowSecurityAssertions.runSecurityChecks(mixed, listOf(check), Severity.WARNING)
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.runSecurityChecks(mixed, listOf(check), Severity.INFO) }
        WorkflowSecurityAssertions.assertSecurityCheckPasses(clean, check)
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.assertSecurityCheckPasses(mixed, check) }
        // The optional class argument must match the result; asking for Pass on a failing check
        // throws.
        WorkflowSecurityAssertions.assertSecurityCheckFails(mixed, check)
        WorkflowSecurityAssertions.assertSecurityCheckFails(mixed, check, CheckResult.Fail::class.java)
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.assertSecurityCheckFails(clean, check) }
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.assertSecurityCheckFails(mixed, check, CheckResult.Pass::class.java) }
        // The severity must match exactly: WARNING passes, ERROR throws, and a passing check
        // throws too.
        WorkflowSecurityAssertions.assertSecurityCheckFailsWithSeverity(mixed, check, Severity.WARNING)
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.assertSecurityCheckFailsWithSeverity(mixed, check, Severity.ERROR) }
        assertThrows(AssertionError::class.java) { WorkflowSecurityAssertions.assertSecurityCheckFailsWithSeverity(clean, check, Severity.WARNING) }
    }

    @Test
    fun `report text`() {
        val check = MixedPRTriggerCheck()
        val target = workflow(Push())
        // A Pass report is a single line ending in a newline.
        assertEquals("Workflow check '${check.name}' passed\n", CheckResult.Pass.reportFor(check))
        val fail = CheckResult.Fail(Severity.ERROR, "Found 1", listOf(CheckFinding(target, "job 'a'", "bad", "mend it")))
        // Each finding line shows the target's name plus .yml and the location in parentheses,
        // with the recommendation indented beneath.
        assertEquals(
            "Workflow check '${check.name}' failed:\n  Severity: ERROR\n  Message: Found 1\n  Findings:\n" +
                "    - wf.yml (job 'a'): bad\n      Recommendation: mend it\n",
            fail.reportFor(check),
        )
        // With no findings, the Findings heading is left out.
        assertEquals(
            "Workflow check '${check.name}' failed:\n  Severity: INFO\n  Message: none\n",
            CheckResult.Fail(Severity.INFO, "none", emptyList()).reportFor(check),
        )
    }
}
