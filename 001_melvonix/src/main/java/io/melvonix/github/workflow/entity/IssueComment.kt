/*
 * Declares an issue comment's fields over a Context prefix, nesting user as a User and reading all
 * three link fields through the url helper.
 */
package io.melvonix.github.workflow.entity

/**
 * Properties of a comment on an issue.
 */
class IssueComment(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val url = url("url")
    val html_url = url("html_url")
    val body = string("body")
    val user = obj("user", ::User)
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val issue_url = url("issue_url")
    val author_association = string("author_association")
}
