/*
 * Describes one side of a pull request; repo may be absent and defaults to null.
 */
package io.melvonix.github.api

data class PullRequestRef (
    @JvmField val label: String,
    @JvmField val ref: String,
    @JvmField val sha: String,
    @JvmField val user: User,
    @JvmField val repo: Repository? = null
)
