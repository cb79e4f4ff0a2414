/*
 * Two issue states, each carrying its lowercase platformValue string.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class IssueState(override val platformValue: String): PlatformEnum {
    Open("open"),
    Closed("closed")

}
