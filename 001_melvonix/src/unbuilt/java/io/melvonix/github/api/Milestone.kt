/*
 * Immutable record of a milestone, with its links held as http4k Uri values and its timestamps as
 * Instant.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

/**
 * Only description, closed_at and due_on are nullable and default to null, so every other field
 * must be supplied.
 */
data class Milestone(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val labels_url: Uri,
    @JvmField val number: Int,
    @JvmField val state: MilestoneState,
    @JvmField val title: String,
    @JvmField val description: String? = null,
    @JvmField val creator: User,
    @JvmField val open_issues: Int,
    @JvmField val closed_issues: Int,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val closed_at: Instant? = null,
    @JvmField val due_on: Instant? = null,
)
