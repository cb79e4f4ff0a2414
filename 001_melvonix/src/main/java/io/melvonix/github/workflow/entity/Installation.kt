/*
 * Declares only an installation's numeric id and its node_id string.
 */
package io.melvonix.github.workflow.entity

class Installation(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
}
