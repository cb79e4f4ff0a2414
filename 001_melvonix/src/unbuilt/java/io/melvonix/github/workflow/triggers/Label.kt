/*
 * Models the workflow label trigger. A mutable list of label types is rendered as lowercase names
 * under the "label" key, and the companion builds each trigger by applying a configuration block
 * to a new Label.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.LabelType

class Label(
    @JvmField val types: MutableList<LabelType> = mutableListOf()
) : WorkflowTrigger("label") {

    override fun render(): Map<String, Map<String, Any?>> {
        val payload = mutableMapOf<String, Any?>()
        // Each enum name is lowercased, so a constant named CREATED would render as "created".
        payload.putIfPopulated("types", types.map { it.name.lowercase() })
        return mapOf("label" to payload)
    }

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val action: String,
        val label: io.melvonix.github.api.Label,
        val changes: Map<String, Any?>? = null,
    ) : GitHubEvent

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<Label> = Configure {}): Label =
            Label().also { trigger.invoke(it) }

        /**
         * Kotlin callers pass a receiver lambda, which is wrapped in Configure and routed through
         * configure.
         */
        operator fun invoke(trigger: Label.() -> Unit = {}): Label = configure(Configure(trigger))
    }
}
