/*
 * Requires a repository and a sender on every event; because it is sealed, only classes in this
 * package and module may implement it.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

sealed interface GitHubEvent {
    val repository: Repository
    val sender: User
}
