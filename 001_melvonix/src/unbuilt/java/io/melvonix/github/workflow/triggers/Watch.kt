/*
 * Builds a watch workflow trigger; the private constructor means outside code can only get one
 * from the companion's configure or invoke, and each runs a configuration block on the new
 * instance. render nests the types under a watch key, and Event holds the repository, sender and
 * action.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.api.WatchAction
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.WatchType

class Watch private constructor(
    @JvmField
    val types: MutableList<WatchType> = mutableListOf()
) : WorkflowTrigger(on = "watch") {

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "watch" to mutableMapOf<String, Any>().apply {
                // Each type renders as its name in lowercase, so a name STARTED becomes started.
                putIfPopulated("types", types.map { it.name.lowercase() })
            }
        )
    }

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val action: WatchAction,
    ) : GitHubEvent

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<Watch> = Configure { }) = Watch().apply { trigger.invoke(this) }

        operator fun invoke(trigger: Watch.() -> Unit = { }) = configure(trigger)
    }
}
