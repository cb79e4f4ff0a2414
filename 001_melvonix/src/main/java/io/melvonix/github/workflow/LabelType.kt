/*
 * Enumerates the activity types of a label, each mapped to its lowercase platformValue.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class LabelType(override val platformValue: String) : PlatformEnum {
  Created("created"),
  Edited("edited"),
  Deleted("deleted"),
  ;
}
