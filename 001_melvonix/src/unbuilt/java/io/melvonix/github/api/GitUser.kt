/*
 * Pairs a name and email with an optional username, null by default.
 */
package io.melvonix.github.api

data class GitUser(@JvmField val name: String, @JvmField val email: String, @JvmField val username: String? = null)
