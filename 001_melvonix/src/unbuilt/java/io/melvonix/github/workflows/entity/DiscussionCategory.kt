/*
 * Exposes a discussion category's fields as path expressions under the prefix; id is numeric and
 * is_answerable is boolean.
 */
package io.melvonix.github.workflows.entity

class DiscussionCategory(
    prefix: String,
) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val name = string("name")
    val emoji = string("emoji")
    val description = string("description")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val slug = string("slug")
    val is_answerable = boolean("is_answerable")
}
