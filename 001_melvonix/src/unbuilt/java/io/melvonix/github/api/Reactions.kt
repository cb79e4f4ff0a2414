/*
 * Holds per-kind reaction counts as Int, along with total_count and a url; no field is nullable or
 * defaulted, so all ten must be given.
 */
package io.melvonix.github.api

import org.http4k.core.Uri

data class Reactions (
    @JvmField val url: Uri,
    @JvmField val total_count: Int,
    @JvmField val plus_one: Int,
    @JvmField val minus_one: Int,
    @JvmField val laugh: Int,
    @JvmField val confused: Int,
    @JvmField val heart: Int,
    @JvmField val hooray: Int,
    @JvmField val eyes: Int,
    @JvmField val rocket: Int
)
