/*
 * Runs an action policy over every action step in each job of a workflow and folds the policy's
 * findings into one check result. check keeps only ActionStep entries, parses each step's uses
 * string into an ActionRef and passes it to the policy. Each returned finding becomes a
 * CheckFinding located at that step and is grouped by its severity. buildResult then reduces that
 * grouping to Pass or Fail, so subclasses only supply a name, description and policy.
 */
package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.testing.security.checks.actions.ActionPolicy
import io.melvonix.github.testing.security.checks.actions.ActionRef
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.ActionStep

/**
 * Generic check for workflow action policies.
 */
open class ActionPolicyCheck(
    override val name: String,
    val description: String,
    private val policy: ActionPolicy
) : Check<Workflow> {

    override fun check(context: Workflow): CheckResult {
        val findingsBySeverity = mutableMapOf<Severity, MutableList<CheckFinding>>()
        for (job in context.jobs) {
            for (step in job.steps.filterIsInstance<ActionStep>()) {
                val actionRef = ActionRef.from(step.uses)
                val policyFindings = policy.invoke(actionRef)
                for (policyFinding in policyFindings) {
                    val checkFinding = CheckFinding(
                        context,
                        job.stepLocation(step),
                        policyFinding.message,
                        policyFinding.recommendation
                    )
                    // getOrPut creates a severity's list on its first finding, so a severity
                    // becomes a key only if it actually occurred; this keeps the map empty exactly
                    // when no finding was produced.
                    findingsBySeverity.getOrPut(policyFinding.severity) { mutableListOf() }.add(checkFinding)
                }
            }
        }
        return buildResult(findingsBySeverity)
    }

    /**
     * The result takes the worst severity present, but always reports findings of every severity.
     * One ERROR and two WARNING findings give Fail(ERROR, "Found 3 policy violation(s)") with all
     * three listed.
     */
    private fun buildResult(results: Map<Severity, List<CheckFinding>>): CheckResult {
        // An empty map means no policy returned any finding, which is the only way to pass.
        if (results.isEmpty()) return CheckResult.Pass
        val allFindings = results.values.flatten()
        return CheckResult.Fail(
            results.keys.max(),
            "Found ${allFindings.size} policy violation(s)",
            allFindings
        )
    }
}
