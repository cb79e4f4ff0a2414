/*
 * Exposes container id and network as string expressions; @JvmField publishes them to Java as
 * fields without getters.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.StrExp

class Container(prefix: String) : Context(prefix) {
    @JvmField
    val id: StrExp = string("id")
    @JvmField
    val network: StrExp = string("network")
}
