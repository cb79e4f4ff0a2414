/*
 * Binds the delete event's payload keys under the given prefix: the same keys as the create event,
 * minus master_branch and description.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Expression bindings for the fields of a delete event payload.
 */
class DeleteEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val ref = string("ref")
    val ref_type = enum("ref_type")
    val pusher_type = enum("pusher_type")

}
