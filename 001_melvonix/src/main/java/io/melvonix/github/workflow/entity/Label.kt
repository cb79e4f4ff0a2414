/*
 * Declares a label's fields over a Context prefix; Issue.labels builds one through obj with this
 * constructor.
 */
package io.melvonix.github.workflow.entity

/**
 * Properties of a label.
 */
class Label(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val url = url("url")
    val name = string("name")
    val description = string("description")
    val color = string("color")
    val default = boolean_("default")
}
