/*
 * Models a page build record as Context-built properties; error and pusher nest PageBuildError and
 * User, while commit stays a plain string.
 */
package io.melvonix.github.workflow.entity

@Suppress("PropertyName")
class PageBuild(prefix: String) : Context(prefix) {
    val url = url("url")
    val status = string("status")
    val error = obj("error", ::PageBuildError)
    val pusher = obj("pusher", ::User)
    val commit = string("commit")
    val duration = number("duration")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
}
