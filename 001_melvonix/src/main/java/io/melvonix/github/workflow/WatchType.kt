/*
 * Maps watch event types to their platform strings; started is the only one.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class WatchType(override val platformValue: String) : PlatformEnum {
  Started("started")
}
