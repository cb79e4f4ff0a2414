/*
 * Builds run steps from a command string. create sets the name on a new DSL before the caller's
 * block runs, so the block can override it. invoke wraps a Kotlin lambda in Configure and
 * delegates to create.
 */
package io.melvonix.github.workflow.step

import io.melvonix.util.Configure

/**
 * Runs a single command using the runner's shell.
 */
class RunCommand private constructor(command: String, dsl: DSL) : BaseRun(command, dsl) {
  companion object {
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun create(command: String, name: String? = null, step: Configure<DSL> = Configure { }): RunCommand =
      RunCommand(command, DSL().apply { this.name = name; step.invoke(this) })

    operator fun invoke(command: String, name: String? = null, step: DSL.() -> Unit = {}): RunCommand {
      return create(command, name, Configure(step))
    }
  }
}
