/*
 * Models a workflow's permission set. It answers the level granted for each permission and renders
 * either as a shorthand string or as a map. ReadAll and WriteAll give one level to every
 * permission, while create and the vararg invoke wrap an explicit map.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Renderable

interface Permissions: Renderable<Any> {
    fun levelFor(permission: Permission): PermissionLevel

    companion object {
        @JvmField
        val ReadAll: Permissions =
            object: Permissions {
                override fun levelFor(permission: Permission) = PermissionLevel.Read
                override fun render() = "read-all"
            }

        @JvmField
        val WriteAll: Permissions =
            object: Permissions {
                override fun levelFor(permission: Permission) = PermissionLevel.Write
                override fun render() = "write-all"
            }

        @JvmStatic
        fun create(permissions: Map<Permission, PermissionLevel>): Permissions =
            object: Permissions {
                override fun levelFor(permission: Permission): PermissionLevel =
                    permissions[permission] ?: PermissionLevel.None

                override fun render() =
                    permissions.toSortedMap().mapKeys { (k, _) -> k.platformValue }.mapValues { (_, v) -> v.platformValue }
            }

        /**
         * With duplicate permissions, toMap keeps the last pair given.
         */
        operator fun invoke(vararg permissions: Pair<Permission, PermissionLevel>) =
            Permissions.create(permissions.toMap())
    }
}
