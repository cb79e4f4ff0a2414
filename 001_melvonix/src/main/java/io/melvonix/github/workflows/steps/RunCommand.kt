package io.melvonix.github.workflows.steps

import io.melvonix.util.Configure

/**
 * Runs a single command using the runner's shell.
 */
class RunCommand private constructor(override val command: String, name: String?) : BaseRun(name) {
  companion object {
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun configure(command: String, name: String? = null, step: Configure<RunCommand> = Configure { }): RunCommand {
      val r = RunCommand(command, name)
      step(r)
      return r
    }

    /**
     * Kotlin entry point so a step reads as RunCommand("...") { ... }.
     */
    operator fun invoke(command: String, name: String? = null, step: RunCommand.() -> Unit = {}): RunCommand {
      return configure(command, name, step)
    }
  }
}
