package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * Activity types for label events, written by their lowercase platform string.
 */
enum class LabelType(override val platformValue: String) : TfEnum {
  Created("created"),
  Edited("edited"),
  Deleted("deleted"),
  ;
}
