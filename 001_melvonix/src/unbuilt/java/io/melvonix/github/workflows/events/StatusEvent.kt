/*
 * Describes a commit status event as typed fields over a Context built from the given prefix. Each
 * field uses a helper that matches its kind, such as number, url or timestamp, keyed by its name.
 */
package io.melvonix.github.workflows.events

import io.melvonix.github.workflows.entity.Commit
import io.melvonix.github.workflows.entity.Context
import io.melvonix.github.workflows.entity.Repository
import io.melvonix.github.workflows.entity.User

/**
 * Any time the status of a Git commit changes
 */
class StatusEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val id = number("id")
    val sha = string("sha")
    val name = string("name")
    val target_url = url("target_url")
    val context = string("context")
    val description = string("description")
    val state = string("state")
    /**
     * A nested object built through the Commit constructor reference.
     */
    val commit = obj("commit", ::Commit)
    val branches = string("branches")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
}
