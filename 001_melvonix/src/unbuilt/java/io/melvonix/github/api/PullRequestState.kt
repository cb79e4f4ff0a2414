/*
 * Two pull request states, each mapped to its lowercase platform string.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class PullRequestState(override val platformValue: String) : PlatformEnum{
    Open("open"),
    Closed("closed")
}
