/*
 * Models a pull request review as expression fields under the prefix, with the reviewer nested as
 * a User context.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

class PullRequestReview(prefix: String): Context(prefix) {
    val id: NumExp = number("id")
    val node_id: StrExp = string("node_id")
    val user: User = obj("user", ::User)
    val body: StrExp = string("body")
    val commit_id: StrExp = string("commit_id")
    /**
     * submitted_at is built with timestamp() and the two URL fields with url(), yet all stay typed
     * StrExp.
     */
    val submitted_at: StrExp = timestamp("submitted_at")
    val state: StrExp = string("state")
    val html_url: StrExp = url("html_url")
    val pull_request_url: StrExp = url("pull_request_url")
    val author_association: StrExp = string("author_association")
}
