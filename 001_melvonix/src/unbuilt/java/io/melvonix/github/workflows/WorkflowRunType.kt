/*
 * Lists workflow-run activity types, each paired with its platform string, such as in_progress.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class WorkflowRunType(override val platformValue: String): PlatformEnum {
    Completed("completed"),
    Requested("requested"),
    InProgress("in_progress");
}
