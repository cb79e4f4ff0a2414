/*
 * Maps a status event onto Context properties under the given prefix, picking a helper per kind of
 * field: number, string, url, timestamp, or obj for nested entities such as the Commit.
 */
package io.melvonix.github.workflows.context.events

import io.melvonix.github.workflows.context.entity.Commit
import io.melvonix.github.workflows.context.entity.Context
import io.melvonix.github.workflows.context.entity.Repository
import io.melvonix.github.workflows.context.entity.User

/**
 * This context can only be used with the `status` webhook event.
 */
class StatusEvent(prefix: String) : Context(prefix), GitHubEvent {
    override val repository = obj("repository", ::Repository)
    override val sender = obj("sender", ::User)
    val id = number("id")
    val sha = string("sha")
    val name = string("name")
    /**
     * target_url and the two timestamps use their own helpers rather than string, unlike the other
     * scalar fields.
     */
    val target_url = url("target_url")
    val context = string("context")
    val description = string("description")
    val state = string("state")
    val commit = obj("commit", ::Commit)
    val branches = string("branches")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
}
