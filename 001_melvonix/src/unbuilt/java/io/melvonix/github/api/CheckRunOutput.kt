/*
 * Holds a check run's optional title, summary and text, with its annotation count and their Uri.
 */
package io.melvonix.github.api

import org.http4k.core.Uri

data class CheckRunOutput(
	@JvmField val title: String? = null,
	@JvmField val summary: String? = null,
	@JvmField val text: String? = null,
	@JvmField val annotations_count: Int,
	@JvmField val annotations_url: Uri
)
