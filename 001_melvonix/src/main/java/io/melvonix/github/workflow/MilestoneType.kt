/*
 * Enumerates the activity types of a milestone, each paired with the lowercase string returned as
 * platformValue.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class MilestoneType(override val platformValue: String) : PlatformEnum {
  Created("created"),
  Closed("closed"),
  Opened("opened"),
  Edited("edited"),
  Deleted("deleted"),
  ;
}
