package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/**
 * Access level written as the value for each permission scope.
 */
enum class PermissionLevel(override val platformValue: String) : TfEnum {
    Read("read"),
    Write("write"),
    None("none"),
}
