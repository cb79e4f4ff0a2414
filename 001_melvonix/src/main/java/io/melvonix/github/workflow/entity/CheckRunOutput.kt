/*
 * Exposes check run output fields as expression paths built under the given prefix.
 */
package io.melvonix.github.workflow.entity

class CheckRunOutput(prefix: String) : Context(prefix) {
    val title = string("title")
    val summary = string("summary")
    val text = string("text")
    val annotations_count = number("annotations_count")
    val annotations_url = url("annotations_url")
}
