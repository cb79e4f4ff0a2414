/*
 * Holds service fields, and @JvmField exposes each one to Java as a plain field without a getter.
 */
package io.melvonix.github.workflow.entity

class Service(prefix: String) : Context(prefix) {
    @JvmField
    val id = string("id")

    @JvmField
    val network = string("network")

    @JvmField
    val ports = obj("ports") { Ports(it) }
}
