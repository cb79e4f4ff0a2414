/*
 * Lists check run actions, each constant carrying the exact lowercase string the platform sends.
 */
package io.melvonix.github.workflows.context.entity

import io.melvonix.util.PlatformEnum

enum class CheckRunAction(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Completed("completed"),
    Rerequested("rerequested"),
    RequestedAction("requested_action")
}
