/*
 * Maps the create event payload onto typed properties under the given prefix, covering the created
 * ref and its type, the master branch, the pusher type and the description.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class CreateEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)

    val ref: StrExp = string("ref")
    /**
     * ref_type and pusher_type go through enum_, while the other scalar fields go through string.
     */
    val ref_type: StrExp = enum_("ref_type")
    val master_branch: StrExp = string("master_branch")
    val pusher_type: StrExp = enum_("pusher_type")
    val description: StrExp = string("description")
}
