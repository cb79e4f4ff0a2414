/*
 * Passes its prefix to Context and exposes repository, sender, action, milestone and changes;
 * repository and sender satisfy GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Milestone
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class MilestoneEvent(prefix: String) : GitHubEvent, Context(prefix) {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    /**
     * Lambda form, with the same effect as obj("milestone", ::Milestone).
     */
    val milestone = obj("milestone") { Milestone(it) }
    val changes = string("changes")
}
