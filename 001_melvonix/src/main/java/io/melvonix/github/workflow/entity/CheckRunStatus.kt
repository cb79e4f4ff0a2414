package io.melvonix.github.workflow.entity

import io.melvonix.util.TfEnum

/**
 * InProgress emits "in_progress", never the constant name.
 */
enum class CheckRunStatus(override val platformValue: String) : TfEnum {
    Queued("queued"),
    InProgress("in_progress"),
    Completed("completed"),
    Waiting("waiting"),
    Requested("requested"),
    Pending("pending")
}
