/*
 * Lists workflow run actions, each mapped to its lowercase snake-case platformValue.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class WorkflowRunAction(override val platformValue: String) : PlatformEnum {
	Requested("requested"),
	Completed("completed"),
	InProgress("in_progress")
}
