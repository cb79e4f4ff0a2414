/*
 * Builds the Gradle setup step pinned to a fixed action version; both factories create the step
 * and then run the caller's configuration on it.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.util.Configure

class SetupGradle(name: String = "Setup Gradle") : UseAction("gradle/actions/setup-gradle@v4.4.2", name) {
  companion object {
    @JvmStatic
    @JvmOverloads
    fun configure(
      name: String = "Setup Gradle",
      step: Configure<SetupGradle> = Configure {},
    ) = SetupGradle(name).also(step::invoke)

    @JvmOverloads
    operator fun invoke(
      name: String = "Setup Gradle",
      step: SetupGradle.() -> Unit = {},
    ) = configure(name, step)
  }
}
