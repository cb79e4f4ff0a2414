package io.melvonix.github.workflow

/**
 * platformValue is the literal type string, matching the constant names in lowercase.
 */
enum class CheckSuiteType(override val platformValue: String) : io.melvonix.util.TfEnum {
    Completed("completed"),
    Requested("requested"),
    Rerequested("rerequested")
}
