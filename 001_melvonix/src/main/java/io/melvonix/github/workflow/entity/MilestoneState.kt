/*
 * Ties each milestone state constant to its lowercase platform string, open or closed.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class MilestoneState(override val platformValue: String) : PlatformEnum {
    Open("open"),
    Closed("closed")
}
