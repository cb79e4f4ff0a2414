package io.melvonix.github.workflows.steps

import io.melvonix.github.workflows.Settings
import io.melvonix.util.putIfPopulated

abstract class BaseRun protected constructor(name: String?) : Step(name) {
  protected abstract val command: String

  @JvmField
  var shell = "bash"

  @JvmField
  var timeoutMinutes: Int? = null

  @JvmField
  var continueOnError: Boolean? = null

  @JvmField
  var workingDirectory: String? = null

  @JvmField
  val env = Settings()

  /**
   * Unlike the other options, shell is non-null and defaults to bash, so it is always emitted.
   */
  override fun render(): Map<String?, Any?> {
    return super.render().toMutableMap().also { map ->
      putIfPopulated(map, "timeout-minutes", timeoutMinutes)
      putIfPopulated(map, "continue-on-error", continueOnError)
      putIfPopulated(map, "working-directory", workingDirectory)
      // trimIndent strips the common indentation of multi-line commands, so raw strings indented
      // in source render flush-left.
      putIfPopulated(map, "run", command.trimIndent())
      putIfPopulated(map, "env", env.takeIf { it.isNotEmpty() })
      putIfPopulated(map, "shell", shell)
    }
  }
}
