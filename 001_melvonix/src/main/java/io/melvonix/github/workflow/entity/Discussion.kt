/*
 * Declares a discussion's fields through inherited Context helpers, with user and category nested
 * via obj.
 */
package io.melvonix.github.workflow.entity

class Discussion(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    /**
     * The call number("number") resolves to the inherited helper rather than this property because
     * it uses call syntax.
     */
    val number = number("number")
    val title = string("title")
    val user = obj("user", ::User)
    val state = string("state")
    val locked = boolean_("locked")
    val comments = number("comments")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val author_association = string("author_association")
    val active_lock_reason = string("active_lock_reason")
    val body = string("body")
    val html_url = url("html_url")
    val category = obj("category", ::DiscussionCategory)
}
