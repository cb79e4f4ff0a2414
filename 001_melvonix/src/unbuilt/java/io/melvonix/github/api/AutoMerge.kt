/*
 * Holds auto-merge settings: who enabled it, the merge method, and an optional commit title and
 * message.
 */
package io.melvonix.github.api

data class AutoMerge(
    @JvmField val enabled_by: User,
    @JvmField val merge_method: MergeMethod,
    @JvmField val commit_title: String? = null,
    @JvmField val commit_message: String? = null
)
