/*
 * Milestone event activity types; each constant carries the lowercase platform string used in
 * place of its Kotlin name.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

/** Events: milestone. */
enum class MilestoneType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Closed("closed"),
    Opened("opened"),
    Edited("edited"),
    Deleted("deleted"),
}
