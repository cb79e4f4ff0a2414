/*
 * Check suite activity types, each paired with its lowercase platform string.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class CheckSuiteType(override val platformValue: String) : PlatformEnum {
    Completed("completed"), Requested("requested"), Rerequested("rerequested")
}
