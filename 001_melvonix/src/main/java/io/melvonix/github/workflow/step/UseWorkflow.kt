package io.melvonix.github.workflow.step

import io.melvonix.github.workflow.Output
import io.melvonix.github.workflow.Path
import io.melvonix.github.workflow.Secret
import io.melvonix.github.workflow.Settings
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAnyMap

/**
 * The `UseWorkflow` class represents a step that uses a workflow in a GitHub Actions workflow.
 *
 * @property workflow Reference to the workflow that will be used by the step.
 * @property outputs The [outputs][Output] used by the step.
 * @property secrets The [secrets][Secret] passed to the workflow.
 * @property env Environment variables to be used in the step.
 * @property with Inputs passed to the workflow.
 * @property timeoutMinutes Optional timeout for the step.
 * @property continueOnError Optional flag to let the job continue when the step fails.
 * @property workingDirectory Optional working directory for the step.
 */
public class UseWorkflow private constructor(
  @JvmField public val workflow: String,
  dsl: DSL
) : Step(dsl) {
  /**
   * Copies the DSL list so that later edits to the builder do not change this step.
   */
  @JvmField
  public val outputs: List<Output<*>> = dsl.outputs.toList()

  @JvmField
  public val secrets: List<Secret<*>> = dsl.secrets.toList()

  /**
   * Settings are rendered once here, so later changes to the DSL do not reach this step.
   */
  @JvmField
  public val env: Map<String, Any> = dsl.env.render().toMap()

  @JvmField
  public val with: Map<String, Any> = dsl.with.render().toMap()

  @JvmField
  public val timeoutMinutes: Int? = dsl.timeoutMinutes

  @JvmField
  public val continueOnError: Boolean? = dsl.continueOnError

  @JvmField
  public val workingDirectory: Path? = dsl.workingDirectory

  public class DSL(
    @JvmField public val outputs: MutableList<Output<*>> = mutableListOf(),
    @JvmField public val secrets: MutableList<Secret<*>> = mutableListOf(),
    @JvmField public val env: Settings = Settings(),
    @JvmField public val with: Settings = Settings(),
    @JvmField public var timeoutMinutes: Int? = null,
    @JvmField public var continueOnError: Boolean? = null,
    @JvmField public var workingDirectory: Path? = null
  ) : Step.DSL()

  /**
   * Keys are added in this order after the base step keys, so the rendered map keeps uses,
   * outputs, with, secrets, env, then the optional scalars.
   */
  override fun render(): Map<String, Any> = super.render().toMutableMap().apply {
    putIfPopulated("uses", workflow)
    /**
     * Outputs and secrets are keyed by their names.
     */
    putIfPopulated("outputs", outputs) { o -> o.name }
    /**
     * An empty with map is passed as null so no empty block is rendered; env below follows the
     * same rule.
     */
    putIfPopulatedAnyMap("with", with.takeIf { s -> s.isNotEmpty() })
    putIfPopulated("secrets", secrets) { s -> s.name }
    putIfPopulatedAnyMap("env", env.takeIf { e -> e.isNotEmpty() })
    putIfPopulated("timeout-minutes", timeoutMinutes)
    putIfPopulated("continue-on-error", continueOnError)
    putIfPopulated("working-directory", workingDirectory)
  }

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun create(workflow: String, step: Configure<DSL> = Configure {}): UseWorkflow =
      UseWorkflow(workflow, DSL().apply { step.invoke(this) })

    public operator fun invoke(workflow: String, step: DSL.() -> Unit = {}): UseWorkflow =
      create(workflow, step)
  }
}
