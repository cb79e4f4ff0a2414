/*
 * Maps a check suite's fields to expression paths under the given prefix. Status and conclusion
 * are plain string expressions built through enum_. head_commit, app and pull_requests become
 * nested contexts whose prefixes append the field name.
 */
package io.melvonix.github.workflow.entity

class CheckSuite(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val head_branch = string("head_branch")
    val head_sha = string("head_sha")
    val status = enum_("status")
    val url = url("url")
    val before = string("before")
    val after = string("after")
    val pull_requests = obj("pull_requests") { PullRequest(it) }
    val app = obj("app", ::GitHubApp)
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val latest_check_runs_count = number("latest_check_runs_count")
    val check_runs_url = url("check_runs_url")
    val head_commit = obj("head_commit", ::Commit)
    val conclusion = enum_("conclusion")
}
