/*
 * Describes a pull request review event as a Context under the given prefix, with the repository
 * and sender that GitHubEvent requires, and the review and pull request built through obj.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.PullRequest
import io.melvonix.github.workflows.entity.PullRequestReview
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class PullRequestReviewEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    val review = obj("review") { PullRequestReview(it) }
    val pull_request = obj("pull_request", ::PullRequest)
    val changes = string("changes")
}
