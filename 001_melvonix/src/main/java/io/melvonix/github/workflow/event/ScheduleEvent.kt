/*
 * Models a schedule event as a Context carrying only the repository and sender that GitHubEvent
 * requires.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class ScheduleEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)

    override val sender = obj("sender", ::User)
}
