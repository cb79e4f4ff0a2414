package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * Activity types for milestone events, written by their lowercase platform string.
 */
enum class MilestoneType(override val platformValue: String) : TfEnum {
  Created("created"),
  Closed("closed"),
  Opened("opened"),
  Edited("edited"),
  Deleted("deleted"),
  ;
}
