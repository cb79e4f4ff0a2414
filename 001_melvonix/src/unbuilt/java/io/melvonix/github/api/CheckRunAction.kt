/*
 * Lists check run event actions, each paired with its lowercase platform string.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class CheckRunAction(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Completed("completed"),
    Rerequested("rerequested"),
    RequestedAction("requested_action")
}
