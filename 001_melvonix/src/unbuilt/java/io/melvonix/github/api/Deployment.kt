/*
 * Holds one deployment as an immutable value: commit sha and ref, task, payload map, environments,
 * creator, timestamps and linked URIs.
 */
package io.melvonix.github.api

import java.time.Instant
import org.http4k.core.Uri

data class Deployment(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val sha: String,
    @JvmField val ref: String,
    @JvmField val task: String,
    @JvmField val payload: Map<String, Any?>,
    @JvmField val original_environment: String,
    @JvmField val environment: String,
    @JvmField val description: String? = null,
    @JvmField val creator: User,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val statuses_url: Uri,
    @JvmField val repository_url: Uri,
    @JvmField val transient_environment: Boolean = false,
    @JvmField val production_environment: Boolean = false
)
