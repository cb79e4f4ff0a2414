package io.melvonix.github.workflow

/**
 * platformValue holds the literal type string, kept apart from the Kotlin constant name.
 */
enum class BranchProtectionRuleType(override val platformValue: String) :
    io.melvonix.util.TfEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted")
}
