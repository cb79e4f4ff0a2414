/*
 * Eight workflow run conclusions; each constant's platformValue is its lowercase snake_case
 * string, so TimedOut maps to timed_out.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class WorkflowRunConclusion(override val platformValue: String) : PlatformEnum {
    Success("success"),
    Failure("failure"),
    Neutral("neutral"),
    Cancelled("cancelled"),
    TimedOut("timed_out"),
    ActionRequired("action_required"),
    Stale("stale"),
    Skipped("skipped")
}
