/*
 * Describes the issues event payload as a Context whose properties are each declared by payload
 * key, with nested objects built by constructor-reference factories.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Issue
import io.melvonix.github.workflows.context.entity.Label
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/***
 * Payload object of the `issues` event.
 */
class IssuesEvent internal constructor(prefix: String): Context(prefix), GitHubEvent {
	override val repository = obj("repository", ::Repository)
	override val sender = obj("sender", ::User)
	/**
	 * Only this event reads action through enum_ rather than string.
	 */
	val action = enum_("action")
	val issue = obj("issue", ::Issue)
	val assignee = obj("assignee", ::User)
	val label = obj("label", ::Label)
	val changes = string("changes")
}
