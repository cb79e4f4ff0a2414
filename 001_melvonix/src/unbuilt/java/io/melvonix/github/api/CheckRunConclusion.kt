/*
 * Names the outcomes a check run can report; platformValue holds the snake_case form, such as
 * timed_out.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class CheckRunConclusion(override val platformValue: String) : PlatformEnum {
    Success("success"),
    Failure("failure"),
    Neutral("neutral"),
    Cancelled("cancelled"),
    TimedOut("timed_out"),
    ActionRequired("action_required"),
    Stale("stale"),
    Skipped("skipped")
}
