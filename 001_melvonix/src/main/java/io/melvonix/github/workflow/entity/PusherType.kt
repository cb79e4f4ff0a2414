/*
 * Names the two pusher kinds, user and deploykey, as platform values.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class PusherType(override val platformValue: String) : PlatformEnum {
    User("user"),
    Deploykey("deploykey")
}
