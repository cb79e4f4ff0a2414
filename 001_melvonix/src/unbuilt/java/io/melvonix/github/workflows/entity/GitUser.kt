/*
 * Exposes name, email and username as string expressions under the prefix.
 */
package io.melvonix.github.workflows.entity

class GitUser(
    prefix: String,
) : Context(prefix) {
    val name = string("name")
    val email = string("email")
    val username = string("username")
}
