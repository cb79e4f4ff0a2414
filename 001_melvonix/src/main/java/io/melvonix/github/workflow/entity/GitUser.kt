/*
 * Declares a git identity's name, email and username as string fields.
 */
package io.melvonix.github.workflow.entity

class GitUser(prefix: String) : Context(prefix) {
    val name = string("name")
    val email = string("email")
    val username = string("username")
}
