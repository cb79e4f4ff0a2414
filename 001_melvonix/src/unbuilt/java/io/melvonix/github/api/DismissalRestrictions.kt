/*
 * Pairs a list of users with a list of teams, both exposed as @JvmField fields.
 */
package io.melvonix.github.api

data class DismissalRestrictions(@JvmField val users: List<User>, @JvmField val teams: List<Team>)
