/*
 * Exposes an installation's numeric id and string node_id under the prefix.
 */
package io.melvonix.github.workflows.entity

class Installation(
    prefix: String,
) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
}
