/*
 * Describes a page build as a Context of typed fields; error nests a PageBuildError, and pusher
 * nests a User.
 */
package io.melvonix.github.workflows.context.entity

class PageBuild internal constructor(prefix: String) : Context(prefix) {

    val url = url("url")

    val status = string("status")

    val error = obj("error", ::PageBuildError)

    val pusher = obj("pusher", ::User)

    val commit = string("commit")

    val duration = number("duration")

    val created_at = timestamp("created_at")

    val updated_at = timestamp("updated_at")
}
