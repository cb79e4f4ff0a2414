/*
 * Describes a team as expression handles built from its prefix, including a parent that is itself
 * a Team.
 */
package io.melvonix.github.workflows.entity

import io.melvonix.github.workflows.NumExp
import io.melvonix.github.workflows.StrExp

class Team(prefix: String) : Context(prefix) {
    val id: NumExp = number("id")
    val node_id: StrExp = string("node_id")
    val url: StrExp = url("url")
    val html_url: StrExp = url("html_url")
    val name: StrExp = string("name")
    val slug: StrExp = string("slug")
    val description: StrExp = string("description")
    val privacy: StrExp = string("privacy")
    val permission: StrExp = string("permission")
    val notification_setting: StrExp = string("notification_setting")
    val members_url: StrExp = url("members_url")
    val repositories_url: StrExp = url("repositories_url")
    /**
     * parent is lazy because building it eagerly would make every Team build its parent Team, then
     * that one's parent, without end. With lazy, one more level is created only on the first
     * access to each parent.
     */
    val parent: Team by lazy { obj("parent", ::Team) }
}
