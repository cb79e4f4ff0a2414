package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/**
 * platformValue is the lowercase string written to the workflow file.
 */
enum class BranchProtectionRuleType(override val platformValue: String) : TfEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
