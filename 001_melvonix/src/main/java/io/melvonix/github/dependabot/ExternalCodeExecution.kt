package io.melvonix.github.dependabot

import io.melvonix.util.TfEnum

/**
 * platformValue is the lowercase string written to the YAML.
 */
enum class ExternalCodeExecution(override val platformValue: String): TfEnum {
    Allow("allow"),
    Deny("deny");
}
