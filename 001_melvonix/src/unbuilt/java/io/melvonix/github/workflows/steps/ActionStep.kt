/*
 * Base for steps that call an action through its uses reference. Its options are mutable fields
 * set after construction, and render adds them to the map from Step.render.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.github.workflows.Path
import io.melvonix.github.workflows.Settings
import io.melvonix.util.putIfPopulated

abstract class ActionStep protected constructor(val uses: String, name: String? = null) : Step(name) {
  @JvmField
  var timeoutMinutes: Int? = null

  @JvmField
  var continueOnError: Boolean? = null

  @JvmField
  var workingDirectory: Path? = null

  @JvmField
  val with = Settings()

  @JvmField
  val env = Settings()

  override fun render(): Map<String?, Any?> {
    // toMutableMap copies the parent's map, so the entries added here never change the map
    // returned by super.render().
    return super.render().toMutableMap().let { map ->
      putIfPopulated(map, "uses", uses)
      putIfPopulated(map, "timeout-minutes", timeoutMinutes)
      putIfPopulated(map, "continue-on-error", continueOnError)
      putIfPopulated(map, "working-directory", workingDirectory)
      // with and env are passed as null when empty, rather than as an empty Settings.
      putIfPopulated(map, "with", with.takeIf { it.isNotEmpty() })
      putIfPopulated(map, "env", env.takeIf { it.isNotEmpty() })
      map
    }
  }
}
