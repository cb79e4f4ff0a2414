/*
 * Maps the branch protection rule event payload onto typed properties under the given prefix, and
 * meets GitHubEvent through the repository and sender overrides.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.BranchProtectionRule
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class BranchProtectionRuleEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)

    val action: StrExp = string("action")
    /**
     * The nested rule object: obj gets the key and a lambda that builds a BranchProtectionRule
     * from the value obj passes in.
     */
    val rule: BranchProtectionRule = obj("rule") { BranchProtectionRule(it) }
    val changes: StrExp = string("changes")
}
