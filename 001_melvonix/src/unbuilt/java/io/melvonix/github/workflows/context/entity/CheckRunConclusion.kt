/*
 * Maps check run conclusions to platform strings; names are camel case, so TimedOut holds
 * "timed_out" for matching.
 */
package io.melvonix.github.workflows.context.entity

import io.melvonix.util.PlatformEnum

enum class CheckRunConclusion(override val platformValue: String) : PlatformEnum {
    Success("success"),
    Failure("failure"),
    Neutral("neutral"),
    Cancelled("cancelled"),
    TimedOut("timed_out"),
    ActionRequired("action_required"),
    Stale("stale"),
    Skipped("skipped"),
}
