/*
 * Models the context of a push event: the refs and commit hashes before and after the push, flags
 * describing the kind of push, the compare URL, and typed pusher and head commit entities.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Commit
import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Pusher
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

class PushEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val ref = string("ref")
    val before = string("before")
    val after = string("after")

    /**
     * Set when the push created or deleted the ref, or was forced.
     */
    val created = boolean_("created")
    val deleted = boolean_("deleted")
    val forced = boolean_("forced")

    val compare = url("compare")

    /**
     * commits is exposed as one string, while head_commit below is a typed Commit.
     */
    val commits = string("commits")
    val pusher = obj("pusher", ::Pusher)

    val base_ref = string("base_ref")
    val head_commit = obj("head_commit", ::Commit)
}
