/*
 * Builds the schedule trigger. The DSL collects Cron entries, and render emits one single-key map
 * per entry that holds its value under cron.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.Cron
import io.melvonix.util.Configure

class Schedule private constructor(
    dsl: DSL
) : WorkflowTrigger("schedule") {
    class DSL {
        @JvmField
        var cron = mutableListOf<Cron>()
    }

    @[JvmField]
    val cron = dsl.cron

    /**
     * The value here is a list, not a map: two Crons give [{cron: a}, {cron: b}], and an empty
     * list is still emitted.
     */
    override fun render(): Map<String, List<Map<String, String>>> {
        return mapOf(
            "schedule" to cron.map { mapOf("cron" to it.value) }
        )
    }

    companion object {
        operator fun invoke(
            trigger: DSL.() -> Unit = {}
        ) = create(trigger)

        @JvmOverloads
        @JvmStatic
        fun create(
            trigger: Configure<DSL> = Configure {}
        ): Schedule {
            return Schedule(DSL().apply { trigger.invoke(this) })
        }
    }
}
