package io.melvonix.github.workflow.step

import io.melvonix.github.workflow.Action
import io.melvonix.github.workflow.Path
import io.melvonix.util.Configure

/**
 * Reference a local action in a GitHub Workflow.
 *
 * Example:
 * ```
 * UseLocalAction(".github/actions/my-action") {
 *   name = "My local action"
 *   with(
 *     "name" to "GitHub Actions",
 *   )
 * }
 * ```
 */
public class UseLocalAction private constructor(
  uses: Path,
  dsl: ActionStep.DSL,
) : ActionStep(uses.toString(), dsl) {
  /**
   * Every overload runs the configure block on a fresh DSL before constructing the step, and
   * passes the path's string form to ActionStep as the uses value. The Action overload strips a
   * trailing "/action.yml" from the name and prefixes "./.github/actions/", so Action("my-action")
   * and Action("my-action/action.yml") both give a path built from "./.github/actions/my-action".
   * The String overload applies no such prefix, so the caller supplies the full path. The Path
   * overload uses the given path as is. The invoke operators only wrap the lambda in Configure and
   * delegate to the matching create, which keeps Kotlin and Java callers on the same construction
   * path.
   */
  public companion object {
    /**
     * Reference a local action in a GitHub Workflow.
     *
     * Example:
     * ```
     * UseLocalAction(".github/actions/my-action") {
     *   name = "My local action"
     *   with(
     *     "name" to "GitHub Actions",
     *   )
     * }
     * ```
     */
    @JvmStatic
    @JvmOverloads
    public fun create(uses: String, step: Configure<DSL> = Configure {}): UseLocalAction =
      Path.of(uses).let { path ->
        DSL().apply { step.invoke(this) }.let { dsl -> UseLocalAction(path, dsl) }
      }

    /**
     * Reference a local action in a GitHub Workflow.
     *
     * Example:
     * ```
     * UseLocalAction(".github/actions/my-action".asPath()) {
     *   name = "My local action"
     *   with(
     *     "name" to "GitHub Actions",
     *   )
     * }
     * ```
     */
    @JvmStatic
    @JvmOverloads
    public fun create(uses: Path, step: Configure<DSL> = Configure {}): UseLocalAction =
      DSL().apply { step.invoke(this) }.let { dsl -> UseLocalAction(uses, dsl) }

    /**
     * Reference a local action in a GitHub Workflow.
     *
     * Example:
     * ```
     * UseLocalAction(Action("my-action")) {
     *   name = "My local action"
     *   with(
     *     "name" to "GitHub Actions",
     *   )
     * }
     * ```
     */
    @JvmStatic
    @JvmOverloads
    public fun create(uses: Action, step: Configure<DSL> = Configure {}): UseLocalAction =
      Path.of("./.github/actions/${uses.name.removeSuffix("/action.yml")}").let { path ->
        DSL().apply { step.invoke(this) }.let { dsl -> UseLocalAction(path, dsl) }
      }

    /**
     * Reference a local action in a GitHub Workflow.
     *
     * Example:
     * ```
     * UseLocalAction(".github/actions/my-action") {
     *   name = "My local action"
     *   with(
     *     "name" to "GitHub Actions",
     *   )
     * }
     * ```
     */
    public operator fun invoke(uses: String, step: DSL.() -> Unit = {}): UseLocalAction =
      create(uses, Configure(step))

    /**
     * Reference a local action in a GitHub Workflow.
     *
     * Example:
     * ```
     * UseLocalAction(".github/actions/my-action".asPath()) {
     *   name = "My local action"
     *   with(
     *     "name" to "GitHub Actions",
     *   )
     * }
     * ```
     */
    public operator fun invoke(uses: Path, step: DSL.() -> Unit = {}): UseLocalAction =
      create(uses, Configure(step))

    /**
     * Reference a local action in a GitHub Workflow.
     *
     * Example:
     * ```
     * UseLocalAction(Action("my-action")) {
     *   name = "My local action"
     *   with(
     *     "name" to "GitHub Actions",
     *   )
     * }
     * ```
     */
    public operator fun invoke(uses: Action, step: DSL.() -> Unit = {}): UseLocalAction =
      create(uses, Configure(step))
  }
}
