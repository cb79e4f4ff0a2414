/*
 * Lists the two issue states, the type read by Issue.state.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

/**
 * States of an issue.
 */
enum class IssueState(override val platformValue: String) : PlatformEnum {
    Open("open"),
    Closed("closed"),
}
