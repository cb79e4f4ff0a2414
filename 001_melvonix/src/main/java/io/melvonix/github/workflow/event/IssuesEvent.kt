/*
 * Models an issues event as a Context on a prefix, declaring each payload key through inherited
 * helpers; repository and sender fulfil GitHubEvent.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Issue
import io.melvonix.github.workflow.entity.Label
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class IssuesEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)
    /**
     * Unlike the other event classes here, action is declared through enum_ rather than string.
     */
    val action: StrExp = enum_("action")
    val issue: Issue = obj("issue", ::Issue)
    val assignee: User = obj("assignee", ::User)
    val label: Label = obj("label", ::Label)
    val changes: StrExp = string("changes")
}
