/*
 * Lists workflow run statuses. InProgress maps to in_progress, the same string as
 * WorkflowRunAction.InProgress.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class WorkflowRunStatus(override val platformValue: String) : PlatformEnum {
	Queued("queued"),
	InProgress("in_progress"),
	Completed("completed"),
	Waiting("waiting"),
	Requested("requested"),
	Pending("pending");
}
