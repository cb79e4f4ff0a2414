/*
 * Exposes a discussion's fields as path expressions under the prefix; id, number and comments are
 * numeric and locked is boolean.
 */
package io.melvonix.github.workflows.entity

class Discussion(
    prefix: String,
) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    /**
     * This calls the Context helper number, not the property being declared.
     */
    val number = number("number")
    val title = string("title")
    val user = obj("user") { User(it) }
    val state = string("state")
    val locked = boolean("locked")
    val comments = number("comments")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val author_association = string("author_association")
    val active_lock_reason = string("active_lock_reason")
    val body = string("body")
    val html_url = url("html_url")
    /**
     * Paths for the category start with prefix.category.
     */
    val category = obj("category") { DiscussionCategory(it) }
}
