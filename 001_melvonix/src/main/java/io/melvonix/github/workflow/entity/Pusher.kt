/*
 * Exposes a pusher's name and email as string expressions under the prefix.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.StrExp

class Pusher(prefix: String): Context(prefix) {
    val name: StrExp = string("name")
    val email: StrExp = string("email")
}
