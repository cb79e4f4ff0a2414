package io.melvonix.github.api

import java.time.Instant

import kotlin.jvm.JvmField

import org.http4k.core.Uri

data class PullRequest(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val diff_url: Uri,
    @JvmField val patch_url: Uri,
    @JvmField val issue_url: Uri,
    @JvmField val commits_url: Uri,
    @JvmField val review_comments_url: Uri,
    @JvmField val review_comment_url: Uri,
    @JvmField val comments_url: Uri,
    @JvmField val statuses_url: Uri,
    @JvmField val number: Long,
    @JvmField val state: PullRequestState,
    @JvmField val locked: Boolean,
    @JvmField val title: String,
    @JvmField val user: User,
    @JvmField val body: String? = null,
    @JvmField val labels: List<Label>,
    @JvmField val milestone: Milestone? = null,
    @JvmField val active_lock_reason: String? = null,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val closed_at: Instant? = null,
    @JvmField val merged_at: Instant? = null,
    @JvmField val merge_commit_sha: String? = null,
    @JvmField val assignee: User? = null,
    @JvmField val assignees: List<User>,
    @JvmField val requested_reviewers: List<User>,
    @JvmField val requested_teams: List<Team>,
    @JvmField val head: PullRequestRef,
    @JvmField val base: PullRequestRef,
    @JvmField val merged: Boolean,
    @JvmField val mergeable: Boolean? = null,
    @JvmField val rebaseable: Boolean? = null,
    @JvmField val mergeable_state: String,
    @JvmField val merged_by: User? = null,
    @JvmField val comments: Int,
    @JvmField val review_comments: Int,
    @JvmField val maintainer_can_modify: Boolean,
    @JvmField val commits: Int,
    @JvmField val additions: Int,
    @JvmField val deletions: Int,
    @JvmField val changed_files: Int,
    @JvmField val draft: Boolean,
    @JvmField val auto_merge: AutoMerge? = null
)
