package io.melvonix.github.workflow.event

import io.melvonix.github.workflow.entity.Repository
import io.melvonix.github.workflow.entity.User

/**
 * Most of the events contain a "repository" and "sender" context objects.
 */
interface GitHubEvent {
    /**
     * Implementers must map these to the payload's "repository" and "sender" keys.
     */
    val repository: Repository
    val sender: User
}
