/*
 * Lists check run statuses, each carrying the platform string it stands for through platformValue.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class CheckRunStatus(override val platformValue: String) : PlatformEnum {
    Queued("queued"),
    InProgress("in_progress"),
    Completed("completed"),
    Waiting("waiting"),
    Requested("requested"),
    Pending("pending")
}
