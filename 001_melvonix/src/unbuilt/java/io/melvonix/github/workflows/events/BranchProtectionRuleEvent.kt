/*
 * Binds the branch protection rule event's payload keys under the given prefix, with repository
 * and sender fulfilling GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.BranchProtectionRule
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Expression bindings for the fields of a branch protection rule event payload.
 */
class BranchProtectionRuleEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val action = string("action")
    /**
     * The nested rule fields come from a BranchProtectionRule, built from whatever obj hands the
     * lambda.
     */
    val rule = obj("rule") { BranchProtectionRule(it) }
    val changes = string("changes")

}
