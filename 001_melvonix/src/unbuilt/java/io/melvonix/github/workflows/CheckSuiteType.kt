package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/**
 * platformValue is the lowercase string written to the workflow file.
 */
enum class CheckSuiteType(override val platformValue: String) : TfEnum {
    Completed("completed"), Requested("requested"), Rerequested("rerequested")
}
