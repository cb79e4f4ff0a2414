/*
 * Models a check run context: scalar fields use a typed helper chosen per key, while nested
 * entities reuse other Context classes.
 */
package io.melvonix.github.workflows.context.entity

class CheckRun(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val head_sha = string("head_sha")
    val external_id = string("external_id")
    val url = url("url")
    val html_url = url("html_url")
    val details_url = url("details_url")
    /**
     * status and conclusion go through the untyped enum_ helper, which gets only the key and no
     * enum class.
     */
    val status = enum_("status")
    val conclusion = enum_("conclusion")
    val started_at = timestamp("started_at")
    val completed_at = timestamp("completed_at")
    val output = obj("output", ::CheckRunOutput)
    val name = string("name")
    val check_suite = obj("check_suite", ::CheckSuite)
    val app = obj("app", ::GitHubApp)
    val pull_requests = obj("pull_requests", ::PullRequest)
}
