/*
 * Describes the page_build event payload as a Context, with repository and sender fulfilling
 * GitHubEvent.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.PageBuild
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/***
 * Payload object of the `page_build` event.
 */
class PageBuildEvent internal constructor(prefix: String): Context(prefix), GitHubEvent {
	override val repository = obj("repository", ::Repository)
	override val sender = obj("sender", ::User)
	/**
	 * Unlike the other events here, this payload declares no action; id is read as a number.
	 */
	val id = number("id")
	val build = obj("build", ::PageBuild)
}
