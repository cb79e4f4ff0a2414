/*
 * Renders the branch_protection_rule trigger as a one-entry map whose key is the event name and
 * whose value holds the chosen activity types. The companion builds a rule with an empty type list
 * and runs the caller's block on it.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.BranchProtectionRuleType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * Runs your workflow anytime the branch_protection_rule event occurs.
 */
class BranchProtectionRule(
    val types: MutableList<BranchProtectionRuleType> = mutableListOf(),
) : WorkflowTrigger("branch_protection_rule") {
    override fun render(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Any>().apply {
            // Each enum name is lowercased; a constant named CREATED would become "created".
            putIfPopulatedAny("types", types.map {
                it.name.lowercase()
            })
        }
        return mapOf(
            "branch_protection_rule" to
            map
        )
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<BranchProtectionRule> = Configure {}): BranchProtectionRule {
            // Starts from an empty types list, so rendering with no types added passes an empty
            // list on.
            return BranchProtectionRule().apply { trigger.invoke(this) }
        }

        operator fun invoke(trigger: BranchProtectionRule.() -> Unit = {}): BranchProtectionRule =
            configure(trigger)
    }
}
