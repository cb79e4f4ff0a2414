/*
 * Lists the schedule intervals, each exposing its lowercase string as platformValue.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

enum class ScheduleInterval(
    override val platformValue: String,
) : PlatformEnum {
    Daily("daily"),
    Weekly("weekly"),
    Monthly("monthly"),
}
