/*
 * Holds one release asset as an immutable data class; @JvmField exposes each property to Java as a
 * public field.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

/**
 * Only label may be null, and it defaults to null; callers that omit it must name the arguments
 * that follow it.
 */
data class ReleaseAsset(
        @JvmField val id: Long,
        @JvmField val node_id: String,
        @JvmField val url: Uri,
        @JvmField val name: String,
        @JvmField val label: String? = null,
        @JvmField val uploader: User,
        @JvmField val content_type: String,
        @JvmField val state: String,
        @JvmField val size: Long,
        @JvmField val download_count: Int,
        @JvmField val created_at: Instant,
        @JvmField val updated_at: Instant,
        @JvmField val browser_download_url: Uri
)
