/*
 * Branch protection rule activity types, each paired with its platform string.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class BranchProtectionRuleType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
