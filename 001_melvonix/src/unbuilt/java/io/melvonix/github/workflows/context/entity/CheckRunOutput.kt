/*
 * Models a check run's output text, its annotation count and the URL that lists those annotations.
 */
package io.melvonix.github.workflows.context.entity

class CheckRunOutput(prefix: String) : Context(prefix) {
    val title = string("title")
    val summary = string("summary")
    val text = string("text")
    val annotations_count = number("annotations_count")
    val annotations_url = url("annotations_url")
}
