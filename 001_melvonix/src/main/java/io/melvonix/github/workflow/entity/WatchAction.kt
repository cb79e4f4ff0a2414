/*
 * Lists watch actions. The single constant carries its lowercase string as platformValue.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class WatchAction(override val platformValue: String) : PlatformEnum {
	Started("started");
}
