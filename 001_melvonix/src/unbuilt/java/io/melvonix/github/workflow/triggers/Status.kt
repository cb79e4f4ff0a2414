/*
 * Represents the status trigger as a single shared object, and configure just returns that object.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Commit
import io.melvonix.github.api.Repository
import io.melvonix.github.api.User
import java.time.Instant
import org.http4k.core.Uri

public object Status : WorkflowTrigger("status") {

    @JvmStatic
    public fun configure(): Status = this

    /**
     * Render always gives the key status mapped to an empty map, so this trigger carries no
     * options.
     */
    override fun render(): Map<String, Map<String, Any>> = mapOf("status" to emptyMap())

    /**
     * Carries a status event's fields; only targetUrl and description may be null, and both
     * default to null.
     */
    public data class Event(
        override val repository: Repository,
        override val sender: User,
        public val id: Long,
        public val sha: String,
        public val name: String,
        public val targetUrl: Uri? = null,
        public val context: String,
        public val description: String? = null,
        public val state: String,
        public val commit: Commit,
        public val branches: List<String>,
        public val createdAt: Instant,
        public val updatedAt: Instant
    ) : GitHubEvent
}
