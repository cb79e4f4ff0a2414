package io.melvonix.github.dependabot

import io.melvonix.util.TfEnum

/**
 * platformValue is the lowercase string written to the YAML.
 */
enum class DependencyType(override val platformValue: String): TfEnum {
    Production("production"),
    Development("development"),
    All("all");
}
