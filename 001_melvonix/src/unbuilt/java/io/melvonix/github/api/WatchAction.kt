/*
 * Single-constant enum whose Started value carries the string started as platformValue.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class WatchAction(override val platformValue: String) : PlatformEnum {
    Started("started")
}
