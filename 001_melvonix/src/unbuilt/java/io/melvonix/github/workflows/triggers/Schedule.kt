/*
 * Builds the schedule trigger: a caller's block fills cron after construction, and render emits
 * one map per Cron entry holding its value under cron, in list order.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.Cron
import io.melvonix.util.Configure

class Schedule private constructor(): WorkflowTrigger("schedule") {

    /**
     * Declared as List but starts out mutable, and being a var the block may also replace it.
     */
    @JvmField
    var cron: List<Cron> = mutableListOf()

    companion object {
        @JvmOverloads
        @JvmStatic
        fun configure(
            trigger: Configure<Schedule> = Configure {}
        ): Schedule {
            return Schedule().apply { trigger.invoke(this) }
        }

        operator fun invoke(
            trigger: Schedule.() -> Unit = {}
        ): Schedule {
            return configure(Configure(trigger))
        }
    }

    override fun render(): Map<String, List<Map<String, String>>> {
        return mapOf(
            "schedule" to cron.map { mapOf("cron" to it.value)}
        )
    }
}
