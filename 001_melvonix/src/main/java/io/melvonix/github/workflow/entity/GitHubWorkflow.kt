/*
 * Declares a workflow's fields through inherited Context helpers, one call per key.
 */
package io.melvonix.github.workflow.entity

class GitHubWorkflow(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val name = string("name")
    val path = string("path")
    /**
     * state uses enum_ rather than the string helper that the other entities use for state.
     */
    val state = enum_("state")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val url = url("url")
    val html_url = url("html_url")
    val badge_url = url("badge_url")
}
