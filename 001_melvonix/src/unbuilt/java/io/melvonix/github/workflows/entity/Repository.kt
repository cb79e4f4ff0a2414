/*
 * Describes a repository object as a tree of typed expression handles: each property is a StrExp,
 * NumExp or BoolExp made by a Context helper from this object's prefix and a field key. The owner
 * and license properties are nested Context subclasses that obj builds. Every handle is created
 * eagerly when the object is constructed, in declaration order, and callers read a property to get
 * the expression for that field.
 */
package io.melvonix.github.workflows.entity

import io.melvonix.github.workflows.BoolExp
import io.melvonix.github.workflows.NumExp
import io.melvonix.github.workflows.StrExp

/**
 * Context's constructor runs before any property initializer below, so whatever it keeps from
 * prefix is in place when number, string, boolean, url, timestamp and obj are called.
 */
class Repository(prefix: String) : Context(prefix) {
    val id: NumExp = number("id")
    val node_id: StrExp = string("node_id")
    val name: StrExp = string("name")
    val full_name: StrExp = string("full_name")
    val private: BoolExp = boolean("private")
    /**
     * obj is handed the User constructor reference rather than an instance, so obj itself builds
     * the nested owner for the key owner.
     */
    val owner: User = obj("owner", ::User)
    /**
     * URL-valued keys go through url instead of string, yet the result is still typed as a plain
     * StrExp.
     */
    val html_url: StrExp = url("html_url")
    val fork: BoolExp = boolean("fork")
    val url: StrExp = url("url")
    val forks_url: StrExp = url("forks_url")
    val keys_url: StrExp = url("keys_url")
    val collaborators_url: StrExp = url("collaborators_url")
    val teams_url: StrExp = url("teams_url")
    val hooks_url: StrExp = url("hooks_url")
    val issue_events_url: StrExp = url("issue_events_url")
    val events_url: StrExp = url("events_url")
    val assignees_url: StrExp = url("assignees_url")
    val branches_url: StrExp = url("branches_url")
    val tags_url: StrExp = url("tags_url")
    val blobs_url: StrExp = url("blobs_url")
    val git_tags_url: StrExp = url("git_tags_url")
    val git_refs_url: StrExp = url("git_refs_url")
    val trees_url: StrExp = url("trees_url")
    val statuses_url: StrExp = url("statuses_url")
    val languages_url: StrExp = url("languages_url")
    val stargazers_url: StrExp = url("stargazers_url")
    val contributors_url: StrExp = url("contributors_url")
    val subscribers_url: StrExp = url("subscribers_url")
    val subscription_url: StrExp = url("subscription_url")
    val commits_url: StrExp = url("commits_url")
    val git_commits_url: StrExp = url("git_commits_url")
    val comments_url: StrExp = url("comments_url")
    val issue_comment_url: StrExp = url("issue_comment_url")
    val contents_url: StrExp = url("contents_url")
    val compare_url: StrExp = url("compare_url")
    val merges_url: StrExp = url("merges_url")
    val archive_url: StrExp = url("archive_url")
    val downloads_url: StrExp = url("downloads_url")
    val issues_url: StrExp = url("issues_url")
    val pulls_url: StrExp = url("pulls_url")
    val milestones_url: StrExp = url("milestones_url")
    val notifications_url: StrExp = url("notifications_url")
    val labels_url: StrExp = url("labels_url")
    val releases_url: StrExp = url("releases_url")
    val deployments_url: StrExp = url("deployments_url")
    /**
     * Timestamps come from timestamp but are typed StrExp like the other text fields.
     */
    val created_at: StrExp = timestamp("created_at")
    val updated_at: StrExp = timestamp("updated_at")
    val pushed_at: StrExp = timestamp("pushed_at")
    val git_url: StrExp = url("git_url")
    val ssh_url: StrExp = url("ssh_url")
    val clone_url: StrExp = url("clone_url")
    val svn_url: StrExp = url("svn_url")
    val size: NumExp = number("size")
    val stargazers_count: NumExp = number("stargazers_count")
    val watchers_count: NumExp = number("watchers_count")
    val has_issues: BoolExp = boolean("has_issues")
    val has_projects: BoolExp = boolean("has_projects")
    val has_wiki: BoolExp = boolean("has_wiki")
    val has_pages: BoolExp = boolean("has_pages")
    val has_downloads: BoolExp = boolean("has_downloads")
    val forks_count: NumExp = number("forks_count")
    val archived: BoolExp = boolean("archived")
    val disabled: BoolExp = boolean("disabled")
    val open_issues_count: NumExp = number("open_issues_count")
    val allow_forking: BoolExp = boolean("allow_forking")
    val is_template: BoolExp = boolean("is_template")
    val web_commit_signoff_required: BoolExp = boolean("web_commit_signoff_required")
    /**
     * topics is exposed through string as a single StrExp, with no handle per element.
     */
    val topics: StrExp = string("topics")
    val visibility: StrExp = string("visibility")
    val default_branch: StrExp = string("default_branch")
    val stargazers: NumExp = number("stargazers")
    val watchers: NumExp = number("watchers")
    val description: StrExp = string("description")
    val homepage: StrExp = url("homepage")
    val language: StrExp = string("language")
    val mirror_url: StrExp = url("mirror_url")
    /**
     * license is the only nested object here besides owner; its fields are reached through the
     * License handle that obj builds.
     */
    val license: License = obj("license", ::License)
    val master_branch: StrExp = string("master_branch")
}
