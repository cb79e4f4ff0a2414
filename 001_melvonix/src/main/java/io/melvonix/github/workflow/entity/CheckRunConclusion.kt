/*
 * Lists check run conclusions; platformValue holds the lowercase, underscore-separated string that
 * each constant corresponds to.
 */
package io.melvonix.github.workflow.entity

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
