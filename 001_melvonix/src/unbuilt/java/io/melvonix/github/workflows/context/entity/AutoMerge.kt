/*
 * Models auto-merge fields under a prefix, with enabled_by nesting a User through its constructor.
 */
package io.melvonix.github.workflows.context.entity

class AutoMerge(prefix: String): Context(prefix) {
    val enabled_by = obj("enabled_by", ::User)
    val merge_method = enum_("merge_method")
    val commit_title = string("commit_title")
    val commit_message = string("commit_message")
}
