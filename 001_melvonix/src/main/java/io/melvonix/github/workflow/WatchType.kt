package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

enum class WatchType(override val platformValue: String) : TfEnum {
  /**
   * platformValue holds the lowercase "started", distinct from the constant's name.
   */
  Started("started")
}
