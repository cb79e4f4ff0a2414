/*
 * Exposes a deployment status's fields as path expressions under the prefix; id is numeric, and
 * creator is a nested User whose paths start with prefix.creator.
 */
package io.melvonix.github.workflows.entity

class DeploymentStatus(
    prefix: String,
) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val state = string("state")
    val creator = obj("creator") { User(it) }
    val description = string("description")
    val environment = string("environment")
    val target_url = url("target_url")
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val deployment_url = url("deployment_url")
    val repository_url = url("repository_url")
    val environment_url = url("environment_url")
    val log_url = url("log_url")
}
