/*
 * Models a pull request review event over the given prefix, with repository and sender satisfying
 * GitHubEvent and the review, pull request and changes fields looked up by name.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.PullRequest
import io.melvonix.github.workflow.entity.PullRequestReview
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class PullRequestReviewEvent(prefix: String) : Context(prefix), GitHubEvent {
  override val repository = obj("repository", ::Repository)
  override val sender = obj("sender", ::User)

  val action = string("action")
  val review = obj("review") { PullRequestReview(it) }
  val pull_request = obj("pull_request", ::PullRequest)
  val changes = string("changes")
}
