/*
 * Models a watch event as a Context holding the GitHubEvent repository and sender, plus an action
 * read through enum_.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class WatchEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)

    override val sender = obj("sender", ::User)

    val action = enum_("action")
}
