/*
 * Access levels a permission can take, with their rendered spellings.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class PermissionLevel(override val platformValue: String): PlatformEnum {
    Read("read"),
    Write("write"),
    None("none"),
}
