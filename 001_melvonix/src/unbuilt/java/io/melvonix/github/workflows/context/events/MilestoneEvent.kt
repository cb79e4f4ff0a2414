/*
 * Describes the milestone event payload as a Context, with repository and sender fulfilling
 * GitHubEvent.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Milestone
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/***
 * Payload object of the `milestone` event.
 */
class MilestoneEvent internal constructor(prefix: String): Context(prefix), GitHubEvent {
	override val repository = obj("repository", ::Repository)
	override val sender = obj("sender", ::User)
	val action = string("action")
	val milestone = obj("milestone") { Milestone(it) }
	/**
	 * changes is declared as a string, not as a nested object, as in IssuesEvent and LabelEvent.
	 */
	val changes = string("changes")
}
