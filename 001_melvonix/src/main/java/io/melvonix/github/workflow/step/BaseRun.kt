/*
 * Shared base for steps that run a shell command: a subclass passes the command and a filled-in
 * DSL, and the DSL values are read into fields once, when the object is built. render then adds
 * those fields to the map from Step.render.
 */
package io.melvonix.github.workflow.step

import io.melvonix.github.workflow.Settings
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAnyMap

abstract class BaseRun protected constructor(@JvmField val command: String, dsl: DSL) : Step(dsl) {
  @JvmField
  val shell = dsl.shell

  @JvmField
  val timeoutMinutes = dsl.timeoutMinutes

  @JvmField
  val continueOnError = dsl.continueOnError

  @JvmField
  val workingDirectory = dsl.workingDirectory

  /**
   * Rendered once at construction, so render works from this map rather than from the DSL's
   * Settings.
   */
  @JvmField
  val env: Map<String, Any> = dsl.env.render()

  open class DSL(
    @JvmField var shell: String = "bash",
    @JvmField var timeoutMinutes: Int? = null,
    @JvmField var continueOnError: Boolean? = null,
    @JvmField var workingDirectory: String? = null,
    @JvmField val env: Settings = Settings(),
  ) : Step.DSL()

  override fun render(): Map<String, Any> {
    return super.render().toMutableMap().also { map ->
      map.putIfPopulated("timeout-minutes", timeoutMinutes)
      map.putIfPopulated("continue-on-error", continueOnError)
      map.putIfPopulated("working-directory", workingDirectory)
      // trimIndent drops the common leading indent and a blank first and last line, so "\n    echo
      // hi\n" becomes "echo hi".
      map.putIfPopulated("run", command.trimIndent())
      // An empty env is handed over as null instead of as an empty map.
      map.putIfPopulatedAnyMap("env", env.takeIf { it.isNotEmpty() })
      map.putIfPopulated("shell", shell)
    }
  }
}
