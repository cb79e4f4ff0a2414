/*
 * Two rebase choices, each rendered through its platformValue string.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

public enum class RebaseStrategy(override val platformValue: String) : PlatformEnum {
  Auto("auto"),
  Disabled("disabled")
}
