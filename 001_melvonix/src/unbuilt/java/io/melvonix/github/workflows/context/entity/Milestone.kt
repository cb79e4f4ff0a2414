/*
 * Describes a milestone as a Context of typed fields, each made by an inherited helper from one
 * field key.
 */
package io.melvonix.github.workflows.context.entity

class Milestone internal constructor(prefix: String) : Context(prefix) {

    val id = number("id")

    val node_id = string("node_id")

    val url = url("url")

    val html_url = url("html_url")

    val labels_url = url("labels_url")

    val number = number("number")

    val state = enum_<MilestoneState>("state")

    val title = string("title")

    val description = string("description")

    /**
     * creator is a nested User context, built by obj from its key.
     */
    val creator = obj("creator", ::User)

    val open_issues = number("open_issues")

    val closed_issues = number("closed_issues")

    val created_at = timestamp("created_at")

    val updated_at = timestamp("updated_at")

    val closed_at = timestamp("closed_at")

    val due_on = timestamp("due_on")
}
