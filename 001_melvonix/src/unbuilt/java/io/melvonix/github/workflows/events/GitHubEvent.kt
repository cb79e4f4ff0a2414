/*
 * Requires each implementing event to expose repository and sender, typed as Repository and User.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

interface GitHubEvent {
    val repository: Repository
    val sender: User
}
