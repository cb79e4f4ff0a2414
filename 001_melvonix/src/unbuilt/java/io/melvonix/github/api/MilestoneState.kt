/*
 * Lists the two milestone states, each mapped to its lowercase platformValue.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class MilestoneState(override val platformValue: String) : PlatformEnum {
    Open("open"),
    Closed("closed"),
}
