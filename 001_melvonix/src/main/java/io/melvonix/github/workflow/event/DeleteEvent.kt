/*
 * Maps the delete event payload onto typed properties under the given prefix: the deleted ref, its
 * type and the pusher type, plus the GitHubEvent repository and sender.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class DeleteEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)

    val ref: StrExp = string("ref")
    val ref_type: StrExp = enum_("ref_type")
    val pusher_type: StrExp = enum_("pusher_type")
}
