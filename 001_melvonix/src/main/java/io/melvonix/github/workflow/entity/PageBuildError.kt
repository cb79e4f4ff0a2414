/*
 * Wraps the single message field of a page build error.
 */
package io.melvonix.github.workflow.entity

@Suppress("PropertyName")
class PageBuildError(prefix: String) : Context(prefix) {
    val message = string("message")
}
