/*
 * Names the vars context; it adds no members of its own.
 */
package io.melvonix.github.workflows

@Suppress("ClassName")
object Vars: PublicContext("vars") {
}
