/*
 * Same shape as IssuesEvent without issue and assignee, with action read as a plain string;
 * repository and sender override GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Label
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class LabelEvent(prefix: String) : GitHubEvent, Context(prefix) {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    /**
     * Lambda form, with the same effect as passing ::Label.
     */
    val label = obj("label") { Label(it) }
    val changes = string("changes")
}
