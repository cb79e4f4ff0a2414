package io.melvonix.github.workflow.entity

import io.melvonix.util.TfEnum

/**
 * Deploykey maps to the lowercase value "deploykey" with no separator.
 */
enum class PusherType(override val platformValue: String) : TfEnum {
    User("user"),
    Deploykey("deploykey")
}
