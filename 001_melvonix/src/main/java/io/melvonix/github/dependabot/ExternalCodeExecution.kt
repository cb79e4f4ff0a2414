/*
 * Enumerates allow and deny, each paired with its platformValue string.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

enum class ExternalCodeExecution(override val platformValue: String): PlatformEnum {
    Allow("allow"),
    Deny("deny");
}
