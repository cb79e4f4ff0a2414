/*
 * Describes a push event as a Context under the given prefix; each property reads one key through
 * a typed Context helper such as string, boolean, url or obj.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Commit
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Pusher
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class PushEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val ref = string("ref")
    val before = string("before")
    val after = string("after")
    /**
     * These three flags go through the boolean helper, while ref, before and after go through
     * string.
     */
    val created = boolean("created")
    val deleted = boolean("deleted")
    val forced = boolean("forced")
    val compare = url("compare")
    val commits = string("commits")
    val pusher = obj("pusher", ::Pusher)
    val base_ref = string("base_ref")
    /**
     * As with pusher, obj builds this nested value with the constructor it is given.
     */
    val head_commit = obj("head_commit", ::Commit)
}
