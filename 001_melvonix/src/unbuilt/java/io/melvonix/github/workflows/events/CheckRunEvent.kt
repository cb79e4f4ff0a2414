package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.CheckRun
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Expression bindings for the fields of a check run event payload.
 */
class CheckRunEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    /**
     * Action is bound with enum here, while other events bind action with string.
     */
    val action = enum("action")
    /**
     * The check run binding is built lazily through a lambda taking the nested prefix.
     */
    val check_run = obj("check_run") { CheckRun(it) }

}
