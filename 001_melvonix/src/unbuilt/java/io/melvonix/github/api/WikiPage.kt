/*
 * Immutable wiki page entry: name, title, action, sha and an http4k Uri link.
 */
package io.melvonix.github.api

import org.http4k.core.Uri

data class WikiPage(
    @JvmField val page_name: String,
    @JvmField val title: String,
    @JvmField val action: String,
    @JvmField val sha: String,
    @JvmField val html_url: Uri
)
