/*
 * Describes a pull request as a Context of typed fields, each made by an inherited helper from one
 * field key. Scalar fields use number, string, url, boolean_ and timestamp, and state is typed by
 * PullRequestState. Nested objects such as user, milestone, head, base and auto_merge are built by
 * obj from another Context type, and their own fields are reached through them.
 */
package io.melvonix.github.workflows.context.entity

class PullRequest internal constructor(prefix: String) : Context(prefix) {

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

    val state = enum_<PullRequestState>("state")

    val locked = boolean_("locked")

    val title = string("title")

    val user = obj("user", ::User)

    val body = string("body")

    /**
     * labels, assignees, requested_reviewers and requested_teams pass a lambda instead of a
     * constructor reference; each lambda hands its argument straight to Label, User or Team.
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
     * head and base share the PullRequestRef type and differ only by their key.
     */
    val head = obj("head", ::PullRequestRef)

    val base = obj("base", ::PullRequestRef)

    val merged = boolean_("merged")

    val mergeable = boolean_("mergeable")

    val rebaseable = boolean_("rebaseable")

    val mergeable_state = string("mergeable_state")

    val merged_by = obj("merged_by", ::User)

    val comments = number("comments")

    val review_comments = number("review_comments")

    val maintainer_can_modify = boolean_("maintainer_can_modify")

    val commits = number("commits")

    val additions = number("additions")

    val deletions = number("deletions")

    val changed_files = number("changed_files")

    val draft = boolean_("draft")

    val auto_merge = obj("auto_merge", ::AutoMerge)
}
