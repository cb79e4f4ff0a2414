/*
 * Maps each workflow run type to the string the platform uses for it.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class WorkflowRunType(override val platformValue: String) : PlatformEnum {
    Completed("completed"),
    Requested("requested"),
    InProgress("in_progress")
}
