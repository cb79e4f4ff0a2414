/*
 * Selects whether a group covers version updates or security updates, via platformValue.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

public enum class GroupAppliesTo(override val platformValue: String) : PlatformEnum {
  VersionUpdates("version-updates"),
  SecurityUpdates("security-updates")
}
