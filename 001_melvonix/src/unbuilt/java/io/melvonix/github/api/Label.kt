/*
 * Immutable label record; only description is optional and defaults to null, every other field is
 * required.
 */
package io.melvonix.github.api

import org.http4k.core.Uri

data class Label(@JvmField val id: Long, @JvmField val node_id: String, @JvmField val url: Uri, @JvmField val name: String, @JvmField val description: String? = null,
                 @JvmField val color: String, @JvmField val default: Boolean)
