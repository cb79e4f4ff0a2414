/*
 * Exposes a workflow's fields as path expressions under the prefix; state goes through enum, which
 * yields the same StrExp as string.
 */
package io.melvonix.github.workflows.entity

class GitHubWorkflow(
    prefix: String,
) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val name = string("name")
    val path = string("path")
    val state = enum("state")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val url = url("url")
    val html_url = url("html_url")
    val badge_url = url("badge_url")
}
