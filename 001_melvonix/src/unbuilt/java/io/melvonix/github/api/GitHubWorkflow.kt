/*
 * Immutable record of a workflow: its identity, file path, WorkflowState, two Instant timestamps
 * and three http4k Uri links.
 */
package io.melvonix.github.api

import java.time.Instant
import org.http4k.core.Uri

/**
 * All ten properties are required, and none is nullable or defaulted.
 */
data class GitHubWorkflow(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val state: WorkflowState,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val badge_url: Uri
)
