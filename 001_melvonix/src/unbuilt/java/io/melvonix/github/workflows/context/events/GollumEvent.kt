/*
 * Declares the wiki page event payload under the given prefix: repository and sender for
 * GitHubEvent, plus the "pages" entry declared through string.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * Runs when someone creates or updates a Wiki page.
 */
class GollumEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val pages = string("pages")
}
