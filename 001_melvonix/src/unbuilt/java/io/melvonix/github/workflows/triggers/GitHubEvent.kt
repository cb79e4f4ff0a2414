/*
 * Any implementing event must expose a Repository and a User as sender.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.api.Repository
import io.melvonix.github.api.User

interface GitHubEvent {
    val repository: Repository
    val sender: User
}
