/*
 * Declares a discussion category's fields through inherited Context helpers, and Discussion builds
 * one through obj for its category field.
 */
package io.melvonix.github.workflow.entity

class DiscussionCategory(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val name = string("name")
    val emoji = string("emoji")
    val description = string("description")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val slug = string("slug")
    val is_answerable = boolean_("is_answerable")
}
