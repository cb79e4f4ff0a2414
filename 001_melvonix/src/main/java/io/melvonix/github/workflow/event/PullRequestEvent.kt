/*
 * Models a pull request event as a Context over the given prefix, declaring each field through a
 * helper keyed by its name and satisfying GitHubEvent with repository and sender.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Label
import io.melvonix.github.workflow.entity.PullRequest
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class PullRequestEvent(prefix: String) : Context(prefix), GitHubEvent {
  override val repository = obj("repository", ::Repository)
  override val sender = obj("sender", ::User)

  /**
   * Read with enum, whereas the review events read action with string.
   */
  val action = enum("action")

  val number = number("number")
  val pull_request = obj("pull_request") { PullRequest(it) }

  val assignee = obj("assignee", ::User)

  val reviewers = string("reviewers")

  val label = obj("label", ::Label)
  val changes = string("changes")
}
