/*
 * Models a pull request as typed properties, each made by a Context helper from a field name under
 * the given prefix. Scalars use number, string, boolean, url and timestamp, state goes through
 * PullRequestState, and related records (users, labels, milestone, teams, refs, auto-merge) nest
 * their own Context subclasses through obj.
 */
package io.melvonix.github.workflow.entity

@Suppress("PropertyName")
class PullRequest(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val url = url("url")
    val html_url = url("html_url")
    val diff_url = url("diff_url")
    val patch_url = url("patch_url")
    val issue_url = url("issue_url")
    val commits_url = url("commits_url")
    val review_comments_url = url("review_comments_url")
    val review_comment_url = url("review_comment_url")
    val comments_url = url("comments_url")
    val statuses_url = url("statuses_url")
    val number = number("number")
    /**
     * Read through the PullRequestState enum rather than as a raw string.
     */
    val state = enum<PullRequestState>("state")
    val locked = boolean("locked")
    val title = string("title")
    val user = obj("user", ::User)
    val body = string("body")
    /**
     * The lambda form hands the factory's argument straight to the Label constructor, so it acts
     * like the constructor references used for user or milestone.
     */
    val labels = obj("labels") { Label(it) }
    val milestone = obj("milestone", ::Milestone)
    val active_lock_reason = string("active_lock_reason")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val closed_at = timestamp("closed_at")
    val merged_at = timestamp("merged_at")
    val merge_commit_sha = string("merge_commit_sha")
    val assignee = obj("assignee", ::User)
    val assignees = obj("assignees") { User(it) }
    val requested_reviewers = obj("requested_reviewers") { User(it) }
    val requested_teams = obj("requested_teams") { Team(it) }
    /**
     * head and base share the PullRequestRef type but sit under separate field names.
     */
    val head = obj("head", ::PullRequestRef)
    val base = obj("base", ::PullRequestRef)
    val merged = boolean("merged")
    val mergeable = boolean("mergeable")
    val rebaseable = boolean("rebaseable")
    val mergeable_state = string("mergeable_state")
    val merged_by = obj("merged_by", ::User)
    val comments = number("comments")
    val review_comments = number("review_comments")
    val maintainer_can_modify = boolean("maintainer_can_modify")
    val commits = number("commits")
    val additions = number("additions")
    val deletions = number("deletions")
    val changed_files = number("changed_files")
    val draft = boolean("draft")
    val auto_merge = obj("auto_merge", ::AutoMerge)
}
