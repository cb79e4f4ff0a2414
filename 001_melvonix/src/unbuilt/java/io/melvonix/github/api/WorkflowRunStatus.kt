/*
 * Six workflow run statuses, each mapped to a snake_case platformValue, such as InProgress to
 * in_progress.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class WorkflowRunStatus(override val platformValue: String) : PlatformEnum {
    Queued("queued"),
    InProgress("in_progress"),
    Completed("completed"),
    Waiting("waiting"),
    Requested("requested"),
    Pending("pending")
}
