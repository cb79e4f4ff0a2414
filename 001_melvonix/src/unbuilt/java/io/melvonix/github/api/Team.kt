/*
 * Immutable team record whose link fields are typed as http4k Uri; description and parent default
 * to null when absent.
 */
package io.melvonix.github.api

import org.http4k.core.Uri

/**
 * Because parent nests another Team, data-class equality, hashCode and toString also walk up the
 * parent chain.
 */
data class Team(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val url: Uri,
    @JvmField val html_url: Uri,
    @JvmField val name: String,
    @JvmField val slug: String,
    @JvmField val description: String? = null,
    @JvmField val privacy: String,
    @JvmField val permission: String,
    @JvmField val notification_setting: String,
    @JvmField val members_url: Uri,
    @JvmField val repositories_url: Uri,
    @JvmField val parent: Team? = null
)
