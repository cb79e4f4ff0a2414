/*
 * Passes its prefix to Context and exposes repository, sender, a numeric id and the nested build;
 * repository and sender satisfy GitHubEvent.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.PageBuild
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

class PageBuildEvent(prefix: String) : GitHubEvent, Context(prefix) {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    /**
     * The only field in these event classes read with number.
     */
    val id = number("id")
    val build = obj("build", ::PageBuild)
}
