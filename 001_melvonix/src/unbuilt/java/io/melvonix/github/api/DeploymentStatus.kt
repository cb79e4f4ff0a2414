/*
 * Holds one deployment status as an immutable value, with its state string, creator, timestamps
 * and linked URIs.
 */
package io.melvonix.github.api

import java.time.Instant
import org.http4k.core.Uri

/**
 * Only description and the target, environment and log URIs are nullable; each is null when
 * omitted.
 */
data class DeploymentStatus(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val state: String,
    @JvmField val creator: User,
    @JvmField val description: String? = null,
    @JvmField val environment: String,
    @JvmField val target_url: Uri? = null,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val deployment_url: Uri,
    @JvmField val repository_url: Uri,
    @JvmField val environment_url: Uri? = null,
    @JvmField val log_url: Uri? = null
)
