package io.melvonix.github.workflows.steps

import io.melvonix.util.Configure

/**
 * Loads the script from a resource file and uses its contents as the step's command.
 */
class RunScript private constructor(override val command: String, name: String? = null) : BaseRun(name) {
  companion object {
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun configure(scriptPath: String, name: String? = null, step: Configure<RunScript> = Configure { }): RunScript {
      // The script is read once here, so later edits to the resource do not change this step.
      val runScript = RunScript(loadResource(scriptPath), name)
      step(runScript)
      return runScript
    }

    operator fun invoke(scriptPath: String, name: String? = null, step: RunScript.() -> Unit = {}): RunScript {
      // A leading slash is stripped before loading; configure itself takes the path unchanged.
      return configure(scriptPath.removePrefix("/"), name, step)
    }
  }
}
