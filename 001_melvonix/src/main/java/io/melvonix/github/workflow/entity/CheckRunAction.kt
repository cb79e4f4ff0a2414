/*
 * Lists check run actions, each paired through platformValue with the platform string it stands
 * for.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class CheckRunAction(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Completed("completed"),
    Rerequested("rerequested"),
    RequestedAction("requested_action")
}
