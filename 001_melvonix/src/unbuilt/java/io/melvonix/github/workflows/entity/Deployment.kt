/*
 * Exposes a deployment's fields as path expressions under the prefix, all built while the object
 * is constructed; id is numeric, the two environment flags are boolean, and the rest are strings.
 */
package io.melvonix.github.workflows.entity

class Deployment(
    prefix: String,
) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val sha = string("sha")
    val ref = string("ref")
    val task = string("task")
    val payload = string("payload")
    val original_environment = string("original_environment")
    val environment = string("environment")
    val description = string("description")
    /**
     * creator is a nested User view whose paths begin with prefix.creator.
     */
    val creator = obj("creator") { User(it) }
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val statuses_url = url("statuses_url")
    val repository_url = url("repository_url")
    val transient_environment = boolean("transient_environment")
    val production_environment = boolean("production_environment")
}
