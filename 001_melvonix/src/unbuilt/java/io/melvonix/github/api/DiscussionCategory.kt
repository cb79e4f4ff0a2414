/*
 * Immutable record of the discussion category that Discussion.category holds.
 */
package io.melvonix.github.api

import java.time.Instant

/**
 * All nine properties are required and non-null, and equality and copy cover every one.
 */
data class DiscussionCategory(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val name: String,
    @JvmField val emoji: String,
    @JvmField val description: String,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val slug: String,
    @JvmField val is_answerable: Boolean
)
