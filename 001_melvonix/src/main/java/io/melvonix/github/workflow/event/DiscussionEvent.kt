/*
 * Models a discussion event as a Context under the given prefix. It pairs nested objects from obj
 * with the plain action and changes values read through string.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.Discussion
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class DiscussionEvent(prefix: String) : Context(prefix), GitHubEvent {

    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val action = string("action")
    val discussion = obj("discussion", ::Discussion)
    val changes = string("changes")

}
