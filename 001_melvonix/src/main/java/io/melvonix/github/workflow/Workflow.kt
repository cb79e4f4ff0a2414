/*
 * Builds a YAML workflow file whose name is the given name plus ".yml". Callers fill a mutable DSL
 * through create or the invoke operator. The private constructor then copies the DSL's values into
 * public fields. At that point env is rendered once, while jobs and on keep the DSL's own list
 * instances. render turns the fields into a map with keys in a fixed order and drops empty
 * optional entries through the putIfPopulated helpers.
 */
package io.melvonix.github.workflow

import io.melvonix.fs.MelvonixFile
import io.melvonix.fs.YamlContent
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.trigger.WorkflowTrigger
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAnyMap

class Workflow private constructor(name: String, dsl: DSL) :
    MelvonixFile<YamlContent>(name = "$name.yml") {
    @JvmField
    val displayName: String? = dsl.displayName
    @JvmField
    val jobs = dsl.jobs
    @JvmField
    val on = dsl.on
    @JvmField
    val env = dsl.env.render()
    @JvmField
    val defaults = dsl.defaults
    @JvmField
    val permissions = dsl.permissions

    @JvmField
    val concurrency = dsl.concurrency
    // A description for the workflow.
    @JvmField
    val description = dsl.description

    /**
     * Uses displayName when set; otherwise it strips the extension from the file name, so a
     * workflow created as "ci" with no display name yields "ci".
     */
    fun safeName(): String = displayName ?: name.removeSuffix(".yml")

    class DSL(
        @JvmField var displayName: String? = null,
        @JvmField var defaults: Defaults? = null,
        @JvmField var permissions: Permissions? = null,
        @JvmField var concurrency: String? = null,
        @JvmField var description: String? = null,
    ) {
        @JvmField
        val jobs = mutableListOf<Job>()
        @JvmField
        val on = mutableListOf<WorkflowTrigger>()
        @JvmField
        val env = Settings()
    }

    override fun render(): YamlContent = YamlContent.of(mutableMapOf<String, Any>().apply {
        putIfPopulated("name", displayName)
        // "on" is always written. Each trigger's map is merged in list order, so a later trigger
        // with the same key replaces an earlier one.
        put("on", on.fold(mapOf<String, Any>()) { acc, trigger ->
            acc + trigger.render()
        })
        putIfPopulated("concurrency", concurrency)
        putIfPopulated("permissions", permissions)
        putIfPopulated("defaults", defaults)
        // An empty env is left out entirely.
        putIfPopulatedAnyMap("env", env.takeIf { it.isNotEmpty() })
        putIfPopulated("jobs", jobs) { it.id }
    })

    companion object {
        // @JvmOverloads gives Java callers a one-argument overload with a no-op block.
        @JvmStatic
        @JvmOverloads
        fun create(
            filename: String,
            block: Configure<DSL> = Configure {}
        ): Workflow = Workflow(filename, DSL().apply { block.invoke(this) })

        operator fun invoke(
            filename: String,
            workflow: DSL.() -> Unit = {}
        ) = create(filename, Configure(workflow))
    }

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

    object Inputs : PublicContext("inputs")
}
