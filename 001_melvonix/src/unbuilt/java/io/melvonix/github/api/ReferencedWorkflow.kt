/*
 * Identifies a workflow by path and sha; ref is optional and defaults to null.
 */
package io.melvonix.github.api

data class ReferencedWorkflow(
    @JvmField val path: String, @JvmField val sha: String, @JvmField val ref: String? = null
)
