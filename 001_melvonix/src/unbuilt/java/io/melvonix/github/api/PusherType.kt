/*
 * Two pusher kinds, each mapped to its lowercase platform string.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class PusherType(override val platformValue: String) : PlatformEnum {
    User("user"),
    Deploykey("deploykey")
}
