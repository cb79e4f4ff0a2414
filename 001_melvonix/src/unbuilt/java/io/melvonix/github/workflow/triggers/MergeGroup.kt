/*
 * Represents the merge_group trigger as a singleton with no options, always rendering an empty map
 * under "merge_group".
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User

object MergeGroup : WorkflowTrigger("merge_group") {

    override fun render(): Map<String, Map<String, Any?>> =
        mapOf("merge_group" to emptyMap())

    data class Event(
        override val repository: Repository,
        override val sender: User,
        val action: String,
        val mergeGroup: io.melvonix.github.api.MergeGroup,
    ) : GitHubEvent

    /**
     * Returns the singleton itself, because there is nothing to configure.
     */
    @JvmStatic
    fun configure(): MergeGroup = MergeGroup
}
