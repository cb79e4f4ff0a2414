/*
 * Models the context of a pull request review event, pairing the reviewed pull request with the
 * review itself alongside the repository and sender every event type here overrides.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.PullRequest
import io.melvonix.github.workflows.context.entity.PullRequestReview
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

class PullRequestReviewEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    /**
     * Declared with string, so callers get no enum-typed action here, unlike PullRequestEvent and
     * ReleaseEvent.
     */
    val action = string("action")
    val review = obj("review") { PullRequestReview(it) }
    val pull_request = obj("pull_request", ::PullRequest)
    val changes = string("changes")
}
