/*
 * Lists the milestone states, each with its lowercase platformValue text.
 */
package io.melvonix.github.workflows.context.entity

import io.melvonix.util.PlatformEnum

enum class MilestoneState(override val platformValue: String) : PlatformEnum {
    Open("open"),
    Closed("closed");
}
