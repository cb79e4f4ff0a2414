package io.melvonix.github.workflow.step

import io.melvonix.util.Configure

/**
 * Reference an action stored in a public GitHub repository in a GitHub Workflow.
 *
 * Example:
 * ```
 *  UseAction("actions/setup-java@v3") {
 *    name = "Set up Java"
 *    with(
 *      "distribution" to "temurin",
 *      "java-version" to 17,
 *    )
 *  }
 * ```
 */
public class UseAction private constructor(
  uses: String,
  dsl: ActionStep.DSL,
) : ActionStep(uses, dsl) {
  /**
   * The constructor is private, so every instance comes from here: create serves Java callers
   * through a Configure, and invoke gives Kotlin the UseAction("owner/repo@ref") { } call syntax.
   * The uses string passes to ActionStep unchanged, and the DSL is fully configured before the
   * step is built.
   */
  public companion object {
    /**
     * Reference an action stored in a public GitHub repository in a GitHub Workflow.
     *
     * Example:
     * ```
     *  UseAction.create("actions/setup-java@v3") {
     *    name = "Set up Java"
     *    with(
     *      "distribution" to "temurin",
     *      "java-version" to 17,
     *    )
     *  }
     * ```
     */
    @JvmStatic
    @JvmOverloads
    public fun create(uses: String, step: Configure<DSL> = Configure {}): UseAction =
      DSL().apply { step.invoke(this) }.let { dsl -> UseAction(uses, dsl) }

    /**
     * Reference an action stored in a public GitHub repository in a GitHub Workflow.
     *
     * Example:
     * ```
     *  UseAction("actions/setup-java@v3") {
     *    name = "Set up Java"
     *    with(
     *      "distribution" to "temurin",
     *      "java-version" to 17,
     *    )
     *  }
     * ```
     */
    public operator fun invoke(uses: String, step: DSL.() -> Unit = {}): UseAction =
      create(uses, Configure(step))
  }
}
