/*
 * Declares a GitHub issue's fields over the Context built from the given prefix, each made by a
 * Context helper (number, string, url, enum, obj, boolean_ or timestamp) keyed by the field's
 * name.
 */
package io.melvonix.github.workflow.entity

/**
 * Properties of a GitHub issue.
 */
class Issue(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val url = url("url")
    val repository_url = url("repository_url")
    val labels_url = url("labels_url")
    val comments_url = url("comments_url")
    val events_url = url("events_url")
    val html_url = url("html_url")
    val number = number("number")
    /**
     * state takes IssueState as its type argument, so its values are the open and closed
     * constants.
     */
    val state = enum<IssueState>("state")
    val title = string("title")
    val body = string("body")
    /**
     * Nested objects pass obj a constructor, so user, assignee, assignees and closed_by all reuse
     * User.
     */
    val user = obj("user", ::User)
    val labels = obj("labels") { Label(it) }
    val assignee = obj("assignee", ::User)
    val assignees = obj("assignees") { User(it) }
    val milestone = obj("milestone", ::Milestone)
    val locked = boolean_("locked")
    val active_lock_reason = string("active_lock_reason")
    val comments = number("comments")
    val pull_request = obj("pull_request", ::IssuePullRequest)
    val closed_at = timestamp("closed_at")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val closed_by = obj("closed_by", ::User)
    val author_association = string("author_association")
    val state_reason = string("state_reason")
    val draft = boolean_("draft")
    val reactions = obj("reactions", ::Reactions)
}
