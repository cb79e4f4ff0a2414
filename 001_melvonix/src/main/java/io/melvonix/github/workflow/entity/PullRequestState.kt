/*
 * Enumerates the two pull request states with their lowercase platform text.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class PullRequestState(override val platformValue: String) : PlatformEnum {
    Open("open"),
    Closed("closed"),
}
