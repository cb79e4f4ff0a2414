/*
 * Declares a deployment's fields, each built by an inherited Context helper from its key name, and
 * hands the prefix unchanged to Context.
 */
package io.melvonix.github.workflow.entity

class Deployment(prefix: String) : Context(prefix) {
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
     * Passes the User constructor by reference, so obj builds the creator rather than this class.
     */
    val creator = obj("creator", ::User)
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val statuses_url = url("statuses_url")
    val repository_url = url("repository_url")
    val transient_environment = boolean_("transient_environment")
    val production_environment = boolean_("production_environment")
}
