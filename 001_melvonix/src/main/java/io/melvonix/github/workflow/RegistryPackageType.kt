package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * platformValue holds the activity type names used by the registry-package trigger.
 */
enum class RegistryPackageType(override val platformValue: String): TfEnum {
    Published("published"),
    Updated("updated"),
}
