/*
 * Maps a check run's fields to expression paths under the given prefix. Scalar members become
 * string, number or timestamp expressions, while output, check_suite, app and pull_requests become
 * nested contexts whose prefixes add the field name.
 */
package io.melvonix.github.workflow.entity

class CheckRun(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val head_sha = string("head_sha")
    val external_id = string("external_id")
    val url = url("url")
    val html_url = url("html_url")
    val details_url = url("details_url")
    val status = enum_("status")
    val conclusion = enum_("conclusion")
    val started_at = timestamp("started_at")
    val completed_at = timestamp("completed_at")
    /**
     * For prefix "a", this is CheckRunOutput("a.output"), so its title path is "a.output.title".
     */
    val output = obj("output", ::CheckRunOutput)
    val name = string("name")
    val check_suite = obj("check_suite", ::CheckSuite)
    val app = obj("app", ::GitHubApp)
    val pull_requests = obj("pull_requests") { PullRequest(it) }
}
