/*
 * Describes the merge_group event payload as a Context: the GitHubEvent repository and sender, a
 * string action, and the merge_group object built by the MergeGroup factory.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.MergeGroup
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/***
 * Payload object of the `merge_group` event.
 */
class MergeGroupEvent internal constructor(prefix: String): Context(prefix), GitHubEvent {
	override val repository = obj("repository", ::Repository)
	override val sender = obj("sender", ::User)
	val action = string("action")
	val merge_group = obj("merge_group", ::MergeGroup)
}
