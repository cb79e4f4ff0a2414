/*
 * Models a workflow file named after the filename plus .yml, which is filled in through a
 * configure block and rendered as YAML content. Rendering merges every trigger's map into one on
 * entry, and writes on even when no triggers are set.
 */
package io.melvonix.github.workflows

import io.melvonix.fs.MelvonixFile
import io.melvonix.fs.YamlContent
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.triggers.WorkflowTrigger
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated

class Workflow private constructor(filename: String) :
	MelvonixFile<YamlContent>("$filename.yml") {

	@JvmField
	var displayName: String? = null
	@JvmField
	val jobs = mutableListOf<Job>()
	@JvmField
	var on: List<WorkflowTrigger> = mutableListOf()
	@JvmField
	val env = Settings()
	@JvmField
	var defaults: Defaults? = null
	@JvmField
	var permissions: Permissions? = null
	@JvmField
	var concurrency: String? = null
	@JvmField
	var description: String? = null

	@Suppress("unused")
	class Strategy : Context("strategy") {
		@JvmField
		val fail_fast = boolean("fail-fast")
		@JvmField
		val job_index = number("job-index")
		@JvmField
		val job_total = number("job-total")
		@JvmField
		val max_parallel = number("max-parallel")
	}

	@Suppress("unused")
	object Inputs : PublicContext("inputs")

	/**
	 * When displayName is null, falls back to name with any .yml suffix removed.
	 */
	fun safeName() = this.displayName ?: this.name.removeSuffix(".yml")

	override fun render() = YamlContent.of(mutableMapOf<String, Any?>().apply {
		putIfPopulated("name", displayName)
		/**
		 * On key clashes the later trigger wins, because map addition keeps the right-hand value;
		 * with no triggers the result is an empty map.
		 */
		put("on", on.fold(mapOf<String, Any?>()) { acc, trigger -> acc + trigger.render() })
		putIfPopulated("concurrency", concurrency)
		putIfPopulated("permissions", permissions)
		putIfPopulated("defaults", defaults)
		/**
		 * takeIf passes an empty Settings on as null.
		 */
		putIfPopulated("env", env.takeIf(Settings::isNotEmpty))
		putIfPopulated("jobs", jobs) { it.id }
	})

	companion object {
		@JvmStatic
		@JvmOverloads
		fun configure(filename: String, block: Configure<Workflow> = Configure {}) =
			Workflow(filename).apply { block.invoke(this) }

		@Suppress("unused")
		operator fun invoke(
			filename: String,
			displayName: String? = null,
			workflow: Workflow.() -> Unit = {}
		) = configure(filename) {
			// displayName is set before the caller's block runs, so the block can still override
			// it.
			it.displayName = displayName
			workflow(it)
		}
	}
}
