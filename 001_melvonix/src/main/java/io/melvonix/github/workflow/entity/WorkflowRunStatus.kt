package io.melvonix.github.workflow.entity

import io.melvonix.util.TfEnum

/**
 * Entry names may differ from the platform string, for example InProgress maps to "in_progress".
 */
enum class WorkflowRunStatus(override val platformValue: String) : TfEnum {
	Queued("queued"),
	InProgress("in_progress"),
	Completed("completed"),
	Waiting("waiting"),
	Requested("requested"),
	Pending("pending");
}
