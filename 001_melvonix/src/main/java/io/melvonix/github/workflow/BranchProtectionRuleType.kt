/*
 * Names each branch protection rule event type with its platform string for workflow YAML.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class BranchProtectionRuleType(override val platformValue: String) :
    PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
