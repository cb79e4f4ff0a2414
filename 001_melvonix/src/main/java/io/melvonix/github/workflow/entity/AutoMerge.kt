/*
 * Exposes the auto-merge fields under the given prefix, with enabled_by as a nested User context.
 */
package io.melvonix.github.workflow.entity

class AutoMerge(prefix: String) : Context(prefix) {
    val enabled_by = obj("enabled_by", ::User)
    val merge_method = enum("merge_method")
    val commit_title = string("commit_title")
    val commit_message = string("commit_message")
}
