/*
 * Binds the check suite event's payload keys under the given prefix; repository and sender satisfy
 * GitHubEvent, while the remaining properties belong to this event only.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.CheckSuite
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Installation
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Expression bindings for the fields of a check suite event payload.
 */
class CheckSuiteEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)

    val action = string("action")
    val check_suite = obj("check_suite") { CheckSuite(it) }
    /**
     * A constructor reference and a lambda such as the one for check_suite are interchangeable
     * function arguments to obj.
     */
    val installation = obj("installation", ::Installation)

}
