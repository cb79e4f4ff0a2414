/*
 * Access levels paired with a Permission, rendered as lowercase strings.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class PermissionLevel(override val platformValue: String) : PlatformEnum {
    Read("read"),
    Write("write"),
    None("none"),
}
