/*
 * Immutable record of one page build, where error defaults to null and commit is a plain String,
 * not a Commit.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

data class PageBuild(
    @JvmField val url: Uri,
    @JvmField val status: String,
    @JvmField val error: PageBuildError? = null,
    @JvmField val pusher: User,
    @JvmField val commit: String,
    @JvmField val duration: Long,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
)
