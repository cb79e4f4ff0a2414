/*
 * Immutable record of one issue comment: ids, links, text, author and timestamps.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

data class IssueComment(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val body: String,
    @JvmField val user: User,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val issue_url: Uri,
    @JvmField val author_association: String
)
