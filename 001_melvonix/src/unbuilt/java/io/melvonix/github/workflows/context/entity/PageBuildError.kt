/*
 * Holds the message field of the error object nested in PageBuild.
 */
package io.melvonix.github.workflows.context.entity

class PageBuildError internal constructor(prefix: String) : Context(prefix) {

    val message = string("message")
}
