/*
 * Declares the link fields and merged_at timestamp that Issue nests under its pull_request key.
 */
package io.melvonix.github.workflow.entity

class IssuePullRequest(prefix: String) : Context(prefix) {
    val url = url("url")
    val html_url = url("html_url")
    val diff_url = url("diff_url")
    val patch_url = url("patch_url")
    val merged_at = timestamp("merged_at")
}
