/*
 * Maps the check suite event payload onto typed properties under the given prefix; besides the
 * GitHubEvent repository and sender, it adds action, the check suite and the installation.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.CheckSuite
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Installation
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class CheckSuiteEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)

    val action: StrExp = string("action")
    val check_suite: CheckSuite = obj("check_suite") { CheckSuite(it) }
    /**
     * installation is built from a constructor reference, the same way as repository and sender.
     */
    val installation: Installation = obj("installation", ::Installation)
}
