/*
 * Three workflow run actions, each carrying its lowercase snake_case string as platformValue.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class WorkflowRunAction(override val platformValue: String) : PlatformEnum {
    Requested("requested"),
    Completed("completed"),
    InProgress("in_progress"),
}
