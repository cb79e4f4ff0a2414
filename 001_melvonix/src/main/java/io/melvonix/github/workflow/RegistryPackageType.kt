/*
 * Registry package activity types with their rendered strings.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class RegistryPackageType(override val platformValue: String): PlatformEnum {
    Published("published"),
    Updated("updated"),
}
