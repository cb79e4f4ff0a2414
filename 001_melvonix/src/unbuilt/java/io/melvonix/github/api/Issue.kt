/*
 * Models an issue as an immutable record of its links, number, state, title, people, labels,
 * counts, reactions and timestamps.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

/**
 * Only nullable properties have defaults, all null, so callers must supply every other property;
 * pull_request being null is how this type leaves the issue without linked pull-request data.
 */
data class Issue(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val url: Uri,
    @JvmField val repository_url: Uri,
    @JvmField val labels_url: Uri,
    @JvmField val comments_url: Uri,
    @JvmField val events_url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val number: Int,
    @JvmField val state: IssueState,
    @JvmField val title: String,
    @JvmField val body: String? = null,
    @JvmField val user: User,
    @JvmField val labels: List<Label>,
    @JvmField val assignee: User? = null,
    @JvmField val assignees: List<User>,
    @JvmField val milestone: Milestone? = null,
    @JvmField val locked: Boolean,
    @JvmField val active_lock_reason: String? = null,
    @JvmField val comments: Int,
    @JvmField val pull_request: IssuePullRequest? = null,
    @JvmField val closed_at: Instant? = null,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val closed_by: User? = null,
    @JvmField val author_association: String,
    @JvmField val state_reason: String? = null,
    @JvmField val draft: Boolean? = null,
    @JvmField val reactions: Reactions
)
