package io.melvonix.github.dependabot

import io.melvonix.util.TfEnum

/**
 * The platformValue strings are written verbatim into the rendered output.
 */
enum class ScheduleInterval(
    override val platformValue: String,
) : TfEnum {
    Daily("daily"),
    Weekly("weekly"),
    Monthly("monthly"),
}
