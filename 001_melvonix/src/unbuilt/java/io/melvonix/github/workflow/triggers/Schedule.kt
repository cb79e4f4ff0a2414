/*
 * Models a scheduled workflow trigger. Instances are made only through the companion, which runs a
 * configuration callback on a fresh object. Render turns the collected cron entries into a list of
 * single-key maps.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.workflow.Cron

public class Schedule private constructor() : WorkflowTrigger("schedule") {

    @JvmField
    public var cron: MutableList<Cron> = mutableListOf()

    /**
     * Each Cron contributes its value. For example, two entries give schedule mapped to [{cron:
     * first}, {cron: second}], and an empty list renders as an empty list.
     */
    override fun render(): Map<String, List<Map<String, String>>> =
        mapOf("schedule" to cron.map { mapOf("cron" to it.value) })

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(trigger: Configure<Schedule> = Configure { }): Schedule =
            Schedule().apply { trigger.invoke(this) }

        // Kotlin-friendly builder taking a receiver lambda
        public operator fun invoke(trigger: Schedule.() -> Unit = {}): Schedule = configure(trigger)
    }

    public data class Event(
        override val repository: Repository,
        override val sender: User
    ) : GitHubEvent
}
