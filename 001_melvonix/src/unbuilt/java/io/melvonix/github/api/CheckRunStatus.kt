/*
 * Lists check run states, each tied to its platform string, e.g. InProgress to in_progress.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class CheckRunStatus(override val platformValue: String) : PlatformEnum {
    Queued("queued"),
    InProgress("in_progress"),
    Completed("completed"),
    Waiting("waiting"),
    Requested("requested"),
    Pending("pending")
}
