/*
 * Holds one commit as an immutable value, with its message, time, author, committer and string
 * lists of added, removed and modified entries, each exposed to Java as a public field through
 * @JvmField.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

data class Commit(
    @JvmField val id: String,
    @JvmField val tree_id: String,
    @JvmField val distinct: Boolean,
    @JvmField val message: String,
    @JvmField val timestamp: Instant,
    @JvmField val url: Uri,
    @JvmField val author: GitUser,
    @JvmField val committer: GitUser,
    @JvmField val added: List<String>,
    @JvmField val removed: List<String>,
    @JvmField val modified: List<String>,
)
