/*
 * Describes the label event payload as a Context, with repository and sender fulfilling
 * GitHubEvent.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Label
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/***
 * Payload object of the `label` event.
 */
class LabelEvent internal constructor(prefix: String): Context(prefix), GitHubEvent {
	override val repository = obj("repository", ::Repository)
	override val sender = obj("sender", ::User)
	val action = string("action")
	/**
	 * The lambda passes its one argument to Label's constructor, like the ::Label reference in
	 * IssuesEvent.
	 */
	val label = obj("label") { Label(it) }
	val changes = string("changes")
}
