/*
 * Models an issue comment event as a Context under the given prefix. It combines the issue and its
 * comment as nested objects with string-valued action and changes.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Issue
import io.melvonix.github.workflow.entity.IssueComment
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class IssueCommentEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    val issue = obj("issue", ::Issue)
    val comment = obj("comment", ::IssueComment)
    val changes = string("changes")
}
