/*
 * Exposes id and network as string expressions under the prefix; @JvmField makes them plain Java
 * fields.
 */
package io.melvonix.github.workflows.entity

class Container(
    prefix: String,
) : Context(prefix) {
    @JvmField
    val id = string("id")
    @JvmField
    val network = string("network")
}
