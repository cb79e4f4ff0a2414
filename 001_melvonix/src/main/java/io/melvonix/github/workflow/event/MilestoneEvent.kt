/*
 * Models a milestone event as a Context on a prefix, with repository and sender fulfilling
 * GitHubEvent and action, milestone and changes declared by key.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Milestone
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class MilestoneEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)
    val action: StrExp = string("action")
    /**
     * The lambda only forwards its argument to Milestone's constructor.
     */
    val milestone: Milestone = obj("milestone") { Milestone(it) }
    val changes: StrExp = string("changes")
}
