/*
 * Names each check suite event type with its platform string for workflow YAML.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class CheckSuiteType(override val platformValue: String) : PlatformEnum {
    Completed("completed"),
    Requested("requested"),
    Rerequested("rerequested")
}
