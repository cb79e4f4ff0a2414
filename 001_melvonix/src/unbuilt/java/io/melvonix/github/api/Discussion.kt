/*
 * Immutable record of one discussion that nests its author as User and its category as
 * DiscussionCategory, with timestamps held as Instant and its link as an http4k Uri.
 */
package io.melvonix.github.api

import java.time.Instant
import org.http4k.core.Uri

data class Discussion(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val number: Int,
    @JvmField val title: String,
    @JvmField val user: User,
    @JvmField val state: String,
    @JvmField val locked: Boolean,
    @JvmField val comments: Int,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val author_association: String,
    @JvmField val active_lock_reason: String? = null,
    @JvmField val body: String,
    @JvmField val html_url: Uri,
    @JvmField val category: DiscussionCategory
)
