/*
 * Declares a license's identifiers and url link over a Context prefix.
 */
package io.melvonix.github.workflow.entity

class License(prefix: String) : Context(prefix) {
    val key = string("key")
    val name = string("name")
    val spdx_id = string("spdx_id")
    val url = url("url")
    val node_id = string("node_id")
}
