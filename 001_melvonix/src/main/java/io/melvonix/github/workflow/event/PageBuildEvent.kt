/*
 * Models a page build event as a Context on a prefix; repository and sender fulfil GitHubEvent, id
 * is a numeric expression and build nests a PageBuild under its key.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.PageBuild
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class PageBuildEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)
    val id: NumExp = number("id")
    val build: PageBuild = obj("build", ::PageBuild)
}
