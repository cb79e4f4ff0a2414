/*
 * Models a label event as a Context on a prefix, with repository and sender fulfilling GitHubEvent
 * and the other keys declared through inherited helpers.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Label
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class LabelEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)
    val action: StrExp = string("action")
    /**
     * The lambda forwards the factory argument to Label's constructor.
     */
    val label: Label = obj("label") { Label(it) }
    val changes: StrExp = string("changes")
}
