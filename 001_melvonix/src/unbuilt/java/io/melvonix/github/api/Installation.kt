package io.melvonix.github.api

/**
 * Holds an installation's numeric id alongside its string node_id.
 */
data class Installation(@JvmField val id: Long, @JvmField val node_id: String)
