/*
 * Maps the check run event payload onto typed properties under the given prefix, with repository
 * and sender meeting GitHubEvent.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.CheckRun
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class CheckRunEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)

    /**
     * action is declared through enum_ rather than string, though both give a StrExp.
     */
    val action: StrExp = enum_("action")
    val check_run: CheckRun = obj("check_run") { CheckRun(it) }
}
