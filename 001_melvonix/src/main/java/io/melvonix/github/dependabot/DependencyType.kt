/*
 * Lists the dependency types, each paired with the lowercase platformValue string it renders as.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

enum class DependencyType(override val platformValue: String): PlatformEnum {
    Production("production"),
    Development("development"),
    All("all");
}
