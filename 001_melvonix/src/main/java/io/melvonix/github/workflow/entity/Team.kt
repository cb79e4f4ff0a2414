/*
 * Describes a team as Context fields built from their keys. The parent Team comes from obj inside
 * Kotlin's default lazy, which is synchronized and caches its value, so obj runs once, on the
 * first read.
 */
package io.melvonix.github.workflow.entity

class Team(prefix: String) : Context(prefix) {

    val id = number("id")
    val node_id = string("node_id")
    val url = url("url")
    val html_url = url("html_url")
    val name = string("name")
    val slug = string("slug")
    val description = string("description")
    val privacy = string("privacy")
    val permission = string("permission")
    val notification_setting = string("notification_setting")
    val members_url = url("members_url")
    val repositories_url = url("repositories_url")

    // Lazy so that constructing a Team does not recurse into its parent
    val parent by lazy { obj("parent", ::Team) }
}
