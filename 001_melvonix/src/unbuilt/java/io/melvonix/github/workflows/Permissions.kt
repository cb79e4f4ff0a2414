/*
 * Renders workflow permissions either as one shorthand string or as a map from scope key to level.
 * render returns Any so both shapes fit.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Renderable

interface Permissions : Renderable<Any> {

    companion object {
        @JvmField
        val ReadAll: Permissions = object : Permissions {
            override fun render() = "read-all"
        }

        @JvmField
        val WriteAll: Permissions = object : Permissions {
            override fun render() = "write-all"
        }

        /**
         * Lets Kotlin callers write Permissions(Contents to Read); a repeated scope keeps its last
         * pair, as toMap does.
         */
        operator fun invoke(vararg permissions: Pair<Permission, PermissionLevel>) = configure(permissions.toMap())

        @JvmStatic
        fun configure(permissions: Map<Permission, PermissionLevel>): Permissions = object : Permissions {
            override fun render(): Map<String, String> {
                // Sorting by enum ordinal gives a stable order, for example contents before
                // id-token whatever the insertion order.
                return permissions.toSortedMap()
                    .mapKeys { it.key.platformValue }
                    .mapValues { it.value.platformValue }
            }
        }
    }
}
