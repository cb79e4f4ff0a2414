package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/** Events: milestone. */
enum class MilestoneType(override val platformValue: String) : TfEnum {
    Created("created"),
    Closed("closed"),
    Opened("opened"),
    Edited("edited"),
    Deleted("deleted"),
}
