/*
 * Models a pull request review comment event as a Context over the given prefix; each property is
 * declared by field name, and obj receives the constructor that builds its nested entity.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.IssueComment
import io.melvonix.github.workflow.entity.PullRequest
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class PullRequestReviewCommentEvent(prefix: String) : Context(prefix), GitHubEvent {
  override val repository = obj("repository", ::Repository)
  override val sender = obj("sender", ::User)

  val action = string("action")
  val comment = obj("comment") { IssueComment(it) }
  val pull_request = obj("pull_request", ::PullRequest)
}
