/*
 * Models a push event as a Context over the given prefix: ref and the before and after values as
 * strings, three boolean flags, a compare url, and nested pusher and head commit entities.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Commit
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Pusher
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class PushEvent(prefix: String) : Context(prefix), GitHubEvent {
  override val repository = obj("repository", ::Repository)
  override val sender = obj("sender", ::User)

  val ref = string("ref")
  val before = string("before")
  val after = string("after")
  val created = boolean("created")
  val deleted = boolean("deleted")
  val forced = boolean("forced")
  val compare = url("compare")
  /**
   * Held as a string, while only head_commit is built as a Commit.
   */
  val commits = string("commits")
  val pusher = obj("pusher", ::Pusher)

  val base_ref = string("base_ref")

  val head_commit = obj("head_commit", ::Commit)
}
