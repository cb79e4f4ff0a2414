/*
 * Declares an app's fields through inherited Context helpers, one call per key. The owner is a
 * nested User built by obj, and permissions and events use the plain string helper.
 */
package io.melvonix.github.workflow.entity

class GitHubApp(prefix: String) : Context(prefix) {
    val id = number("id")
    val slug = string("slug")
    val node_id = string("node_id")
    val owner = obj("owner", ::User)
    val name = string("name")
    val description = string("description")
    val external_url = url("external_url")
    val html_url = url("html_url")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val permissions = string("permissions")
    val events = string("events")
}
