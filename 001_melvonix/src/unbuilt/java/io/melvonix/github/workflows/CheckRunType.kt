/*
 * Check run activity types; platformValue holds the snake_case string, e.g. requested_action.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class CheckRunType(override val platformValue: String) : PlatformEnum {
    Created("created"), Rerequested("rerequested"), Completed("completed"), RequestedAction("requested_action")
}
