/*
 * Carries one pull request review, with its submission time typed as Instant and its links typed
 * as http4k Uri.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

/**
 * Only body is nullable with a default; every other field must be supplied.
 */
data class PullRequestReview (
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val user: User,
    @JvmField val body: String? = null,
    @JvmField val commit_id: String,
    @JvmField val submitted_at: Instant,
    @JvmField val state: String,
    @JvmField val html_url: Uri,
    @JvmField val pull_request_url: Uri,
    @JvmField val author_association: String
)
