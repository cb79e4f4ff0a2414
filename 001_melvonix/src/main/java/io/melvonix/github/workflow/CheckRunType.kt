/*
 * Names each check run event type with its platform string. RequestedAction maps to
 * "requested_action".
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class CheckRunType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Rerequested("rerequested"),
    Completed("completed"),
    RequestedAction("requested_action"),
}
