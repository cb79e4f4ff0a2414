/*
 * Builds the push trigger of a workflow: a configuration block runs against a fresh instance with
 * default fields, then render turns branches, paths and tags into a map under the "push" key. Tags
 * are split by their ignore flag between "tags" and "tags-ignore". The nested Event holds the data
 * of a push event.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Commit
import io.melvonix.github.api.Pusher
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.Tag
import org.http4k.core.Uri

class Push(
    @JvmField var branches: Branches = Branches.Only(),
    @JvmField var paths: Paths = Paths.Only(),
    @JvmField var tags: MutableList<Tag> = mutableListOf()
) : WorkflowTrigger("push") {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<Push> = Configure {}): Push = Push().apply { trigger(this) }

        /**
         * Lets Kotlin callers write Push { ... } and routes through configure.
         */
        operator fun invoke(trigger: Push.() -> Unit = {}) = configure(trigger)
    }

    override fun render(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Any>()

        map.putIfPopulated(branches)
        map.putIfPopulated(paths)

        // Each tag lands in exactly one list because both filters test isIgnored; tags a and b
        // with b ignored give tags [a] and tags-ignore [b].
        val tagList = tags.filterNot { it.isIgnored() }
        map.putIfPopulated("tags", tagList)

        val tagIgnoreList = tags.filter { it.isIgnored() }
        map.putIfPopulated("tags-ignore", tagIgnoreList)

        return mapOf("push" to map)
    }

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val ref: String,
        val before: String,
        val after: String,
        val created: Boolean,
        val deleted: Boolean,
        val forced: Boolean,
        val compare: Uri,
        val commits: List<Commit>,
        val pusher: Pusher,
        val baseRef: String? = null,
        val headCommit: Commit? = null
    ) : GitHubEvent
}
