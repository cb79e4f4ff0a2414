/*
 * Lists workflow run conclusions. Each constant holds its snake-case string as platformValue, so
 * TimedOut maps to timed_out.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class WorkflowRunConclusion(override val platformValue: String) : PlatformEnum {
	Success("success"),
	Failure("failure"),
	Neutral("neutral"),
	Cancelled("cancelled"),
	TimedOut("timed_out"),
	ActionRequired("action_required"),
	Stale("stale"),
	Skipped("skipped");
}
