/*
 * Binds the create event's payload keys under the given prefix, with repository and sender
 * satisfying GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Expression bindings for the fields of a create event payload.
 */
class CreateEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val ref = string("ref")
    /**
     * ref_type and pusher_type are bound through enum rather than string, unlike ref and
     * master_branch.
     */
    val ref_type = enum("ref_type")
    val master_branch = string("master_branch")
    val pusher_type = enum("pusher_type")
    val description = string("description")

}
