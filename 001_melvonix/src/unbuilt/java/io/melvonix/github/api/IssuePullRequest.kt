/*
 * Pull request links for an issue; merged_at defaults to null when not supplied.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

data class IssuePullRequest(
    @JvmField val url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val diff_url: Uri,
    @JvmField val patch_url: Uri,
    @JvmField val merged_at: Instant? = null
)
