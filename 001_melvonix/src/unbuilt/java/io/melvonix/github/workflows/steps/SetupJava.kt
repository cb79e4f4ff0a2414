/*
 * Builds the Java setup step, which needs a distribution and version up front and adds both to
 * whatever the base action renders.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.util.Configure

class SetupJava(
  name: String = "Setup Java",
  private val distribution: JavaDistribution,
  private val javaVersion: JavaVersion,
) : UseAction("actions/setup-java@v5.0.0", name) {

  companion object {
    /**
     * Required arguments come first, so the overloads that JvmOverloads generates let Java callers
     * omit name and step.
     */
    @JvmStatic
    @JvmOverloads
    fun configure(
      distribution: JavaDistribution,
      javaVersion: JavaVersion,
      name: String = "Setup Java",
      step: Configure<SetupJava> = Configure {},
    ) = SetupJava(name, distribution = distribution, javaVersion = javaVersion).also(step::invoke)

    @JvmOverloads
    operator fun invoke(
      distribution: JavaDistribution,
      javaVersion: JavaVersion,
      name: String = "Setup Java",
      step: SetupJava.() -> Unit = {},
    ) = configure(distribution, javaVersion, name, step)
  }

  /**
   * Adds the keys java-version and distribution from each enum's platform value, so Temurin with
   * V21 yields distribution temurin and java-version 21.
   */
  override fun render(): Map<String, Any> = super.render().plusWith(
    "java-version" to javaVersion.platformValue,
    "distribution" to distribution.platformValue,
  )
}
