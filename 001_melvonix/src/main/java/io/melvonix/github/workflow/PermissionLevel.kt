package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * Access level text written as the value against each permission.
 */
enum class PermissionLevel(override val platformValue: String): TfEnum {
    Read("read"),
    Write("write"),
    None("none"),
}
