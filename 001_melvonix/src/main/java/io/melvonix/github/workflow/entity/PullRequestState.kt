package io.melvonix.github.workflow.entity

import io.melvonix.util.TfEnum

/**
 * Only two states exist here; a merged pull request is reported as closed.
 */
enum class PullRequestState(override val platformValue: String) : TfEnum {
    Open("open"),
    Closed("closed"),
}
