/*
 * Lists check run status values; platformValue, not the constant name, is the string to compare or
 * emit.
 */
package io.melvonix.github.workflows.context.entity

import io.melvonix.util.PlatformEnum

enum class CheckRunStatus(override val platformValue: String) : PlatformEnum {
    Queued("queued"),
    InProgress("in_progress"),
    Completed("completed"),
    Waiting("waiting"),
    Requested("requested"),
    Pending("pending")
}
