/*
 * Exposes a service's id, network and nested ports as handles, and @JvmField lets Java code read
 * them as plain fields.
 */
package io.melvonix.github.workflows.entity

import io.melvonix.github.workflows.StrExp

class Service(prefix: String) : Context(prefix) {
    @JvmField
    val id: StrExp = string("id")

    @JvmField
    val network: StrExp = string("network")

    @JvmField
    val ports: Ports = obj("ports") { Ports(it) }
}
