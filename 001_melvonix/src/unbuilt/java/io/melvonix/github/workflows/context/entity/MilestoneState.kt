package io.melvonix.github.workflows.context.entity

import io.melvonix.util.TfEnum

/**
 * Each constant carries the exact lowercase string that appears in the event payload, so
 * comparisons must use platformValue rather than the Kotlin name.
 */
enum class MilestoneState(override val platformValue: String) : TfEnum {
    Open("open"),
    Closed("closed");
}
