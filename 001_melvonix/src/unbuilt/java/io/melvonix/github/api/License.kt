package io.melvonix.github.api

import org.http4k.core.Uri

data class License(@JvmField val key: String,
                   @JvmField val name: String,
                   @JvmField val spdx_id: String? = null,
                   @JvmField val url: Uri? = null,
                   @JvmField val node_id: String)
