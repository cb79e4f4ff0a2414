/*
 * Lists watch trigger activity types; Started maps to the platform value started.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class WatchType(override val platformValue: String): PlatformEnum {
    Started("started");
}
