package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * platformValue holds the exact lowercase strings used in the workflow file, including the
 * underscore in "in_progress".
 */
enum class WorkflowRunType(override val platformValue: String) : TfEnum {
    Completed("completed"),
    Requested("requested"),
    InProgress("in_progress")
}
