/*
 * Models a merge group event as a Context on a prefix: repository and sender fulfil GitHubEvent,
 * while action and merge_group are read through inherited string and obj helpers.
 */
package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.StrExp
import io.melvonix.github.workflow.entity.Context
import io.melvonix.github.workflow.entity.MergeGroup
import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

class MergeGroupEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository: Repository = obj("repository", ::Repository)
    override val sender: User = obj("sender", ::User)
    val action: StrExp = string("action")
    val merge_group: MergeGroup = obj("merge_group", ::MergeGroup)
}
