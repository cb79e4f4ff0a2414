/*
 * Immutable record pairing a head and a base, each as a SHA, ref name and Commit.
 */
package io.melvonix.github.api

data class MergeGroup(
    @JvmField val head_sha: String,
    @JvmField val head_ref: String,
    @JvmField val base_sha: String,
    @JvmField val base_ref: String,
    @JvmField val head_commit: Commit,
    @JvmField val base_commit: Commit,
)
