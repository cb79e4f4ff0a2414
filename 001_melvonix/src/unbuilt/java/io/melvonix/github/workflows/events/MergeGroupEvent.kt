/*
 * Passes its prefix to Context and exposes repository, sender, action and merge_group; repository
 * and sender satisfy GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.MergeGroup
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class MergeGroupEvent(prefix: String) : GitHubEvent, Context(prefix) {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    /**
     * Named exactly like its key, snake_case included.
     */
    val merge_group = obj("merge_group", ::MergeGroup)
}
