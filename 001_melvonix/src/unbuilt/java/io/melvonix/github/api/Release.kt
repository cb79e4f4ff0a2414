package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

data class Release(
        /** The unique identifier of the release. */
        @JvmField val id: Long,
        /** The node_id of the release. */
        @JvmField val node_id: String,
        /** The URL pointing to the release. */
        @JvmField val url: Uri,
        /** The URL users can navigate to in order to view the release. */
        @JvmField val html_url: Uri,
        /** The URL for the release assets. */
        @JvmField val assets_url: Uri,
        /** The URL for uploading assets to the release. */
        @JvmField val upload_url: String,
        /** The URL of the tarball for this release. */
        @JvmField val tarball_url: Uri,
        /** The URL of the zipball for this release. */
        @JvmField val zipball_url: Uri,
        /** The name of the tag. */
        @JvmField val tag_name: String,

        //   # The branch or SHA that the tag was created from.
        @JvmField val target_commitish: String,

        //   # Whether or not this release is a draft.
        @JvmField val draft: Boolean,

        //   # Whether or not this release is a pre-release.
        @JvmField val prerelease: Boolean,

        //   # The release timestamp in ISO-8601 format.
        @JvmField val created_at: Instant,

        @JvmField val author: User,

        @JvmField val assets: List<ReleaseAsset>,

        //   # The name of the release.
        @JvmField val name: String? = null,

        //   # The description of the release. This supports the Markdown format.
        @JvmField val body: String? = null,

        //   # The release timestamp in ISO-8601 format.
        @JvmField val published_at: Instant? = null
) {
}
