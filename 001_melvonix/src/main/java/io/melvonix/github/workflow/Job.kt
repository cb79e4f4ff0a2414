/*
 * Models one workflow job. Callers configure a mutable DSL through create or invoke, and the
 * private constructor reads it once into read-only fields. render then turns those fields into the
 * map of job keys that a workflow file expects, leaving out options that were never set. The
 * companion doubles as the job expression context, offering status, container and per-service
 * accessors, while the nested Container supplies the id and network properties of that context.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Service
import io.melvonix.github.workflow.step.Step
import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny
import io.melvonix.util.putIfPopulatedAnyMap
import io.melvonix.util.putIfPopulatedRenderable
import io.melvonix.util.putIfPopulatedStringMap
import io.melvonix.util.putIfPopulatedStringMapRenderable

class Job private constructor(
  @JvmField
  val id: String,
  @JvmField
  val runsOn: RunsOn,
  dsl: DSL
) : Base(), Renderable<Map<String, Any>> {
  @JvmField
  val name = dsl.name

  @JvmField
  val needs: List<Job> = dsl.needs

  @JvmField
  val strategy = dsl.strategy

  @JvmField
  val outputs: List<Output<*>> = dsl.outputs

  @JvmField
  val condition = dsl.condition

  @JvmField
  val container = dsl.container

  /**
   * toMap takes a snapshot, so entries added to the DSL's map later do not reach the job; steps is
   * copied the same way with toList.
   */
  @JvmField
  val services: Map<String, io.melvonix.github.workflow.Container> = dsl.services.toMap()

  /**
   * Rendered at construction, so env holds the values that were set in the DSL at that moment.
   */
  @JvmField
  val env = dsl.env.render()

  @JvmField
  val defaults = dsl.defaults

  @JvmField
  val steps = dsl.steps.toList()

  @JvmField
  val timeoutMinutes = dsl.timeoutMinutes

  @JvmField
  val continueOnError = dsl.continueOnError

  @JvmField
  val permissions = dsl.permissions

  @JvmField
  val uses = dsl.uses

  class DSL(
    @JvmField
    var name: String? = null,

    @JvmField
    var strategy: Strategy? = null,

    @JvmField
    var condition: Expression? = null,

    @JvmField
    var container: io.melvonix.github.workflow.Container? = null,

    @JvmField
    var defaults: Defaults? = null,

    @JvmField
    var timeoutMinutes: Int? = null,

    @JvmField
    var continueOnError: Boolean? = null,

    @JvmField
    var permissions: Permissions? = null,

    @JvmField
    var uses: String? = null
  ) {
    @JvmField
    val needs: MutableList<Job> = mutableListOf()

    @JvmField
    val outputs: MutableList<Output<*>> = mutableListOf()

    @JvmField
    val env: Settings = Settings()

    /**
     * Service containers keyed by their id, e.g. services["db"] = Container("postgres").
     */
    @JvmField
    val services: MutableMap<String, io.melvonix.github.workflow.Container> = mutableMapOf()

    @JvmField
    val steps: MutableList<Step> = mutableListOf()
  }

  /**
   * Keys are the workflow file's job keys; each is written only when populated, so unset options
   * leave no key. A job that calls a reusable workflow (uses) runs where that workflow says, and
   * GitHub refuses runs-on beside uses, so it is left out there.
   */
  override fun render(): Map<String, Any> {
    return buildMap {
      if (uses == null) putIfPopulated("runs-on", runsOn)
      putIfPopulated("name", name)
      putIfPopulated("if", condition?.value)
      // associate keeps only the last output when two outputs share a name.
      putIfPopulatedStringMap("outputs", outputs.associate { it.name to it.value })
      // Dependencies are written as their normalised ids, not as nested job maps.
      putIfPopulatedAny("needs", needs.map(Job::id))
      putIfPopulated("strategy", strategy)
      putIfPopulated("container", container)
      putIfPopulatedStringMapRenderable("services", services)
      // takeIf yields null for an empty env, so no env key appears.
      putIfPopulatedAnyMap("env", env.takeIf { it.isNotEmpty() })
      putIfPopulated("defaults", defaults)
      putIfPopulated("permissions", permissions)
      putIfPopulated("timeout-minutes", timeoutMinutes)
      putIfPopulated("continue-on-error", continueOnError)
      putIfPopulated("uses", uses)
      putIfPopulatedRenderable("steps", steps)
    }
  }

  /**
   * Reads id and network under whatever prefix the companion's obj passes in.
   */
  class Container internal constructor(prefix: String) : Context(prefix) {
    @JvmField
    val id = string("id")

    @JvmField
    val network = string("network")
  }

  /**
   * Inherits Context with the prefix job, so status, container and service are resolved beneath
   * that prefix.
   */
  companion object : Context("job") {
    /**
     * The lambda receives the services path and appends the given name, which yields a Service for
     * that one container.
     */
    @JvmStatic
    fun service(name: String) = obj("services") { Service("$it.$name") }

    @JvmStatic
    @JvmOverloads
    fun create(id: String, runsOn: RunsOn, block: Configure<DSL> = Configure { }): Job {
      // ids are lower-cased with spaces turned into dashes
      val normalisedId = id.lowercase().replace(" ", "-")

      // The block runs on a fresh DSL before construction. For example, create("Build Docs", ...)
      // yields the id build-docs, which is also what dependants list under needs.
      return Job(normalisedId, runsOn, DSL().apply { block.invoke(this) })
    }

    /**
     * Lets Kotlin callers write Job(id, runsOn) { ... } with a receiver lambda, and goes through
     * create so the same id normalisation applies.
     */
    operator fun invoke(id: String, runsOn: RunsOn, job: DSL.() -> Unit = {}): Job =
      create(id, runsOn, Configure(job))

    @JvmField
    val status = enum<JobStatus>("status")

    @JvmField
    val container = obj("container") { Container(it) }
  }
}
