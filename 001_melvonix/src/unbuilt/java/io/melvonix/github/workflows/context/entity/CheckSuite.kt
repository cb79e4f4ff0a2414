/*
 * Models a check suite context, mixing scalar keys with nested PullRequest, GitHubApp and Commit
 * contexts built from constructor references.
 */
package io.melvonix.github.workflows.context.entity

class CheckSuite(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val head_branch = string("head_branch")
    val head_sha = string("head_sha")
    val status = enum_("status")
    val url = url("url")
    val before = string("before")
    val after = string("after")
    val pull_requests = obj("pull_requests", ::PullRequest)
    val app = obj("app", ::GitHubApp)
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val latest_check_runs_count = number("latest_check_runs_count")
    val check_runs_url = url("check_runs_url")
    val head_commit = obj("head_commit", ::Commit)
    /**
     * conclusion is declared last but, like status, is read through enum_ by its key alone.
     */
    val conclusion = enum_("conclusion")
}
