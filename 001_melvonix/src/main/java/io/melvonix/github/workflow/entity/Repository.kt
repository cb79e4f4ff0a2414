/*
 * Describes a repository as a set of typed fields. Each field comes from a Context helper (number,
 * string, boolean, url, timestamp or obj) called with the field's key. The constructor's prefix
 * goes straight to Context. Nested records such as owner and license are built through obj from a
 * constructor reference, so they are Context subclasses of their own. No property reads data here;
 * each one only holds what its helper returns.
 */
package io.melvonix.github.workflow.entity

/**
 * Taking only the prefix String gives this class the same constructor shape that obj accepts from
 * ::User and ::License below.
 */
class Repository(prefix: String) : Context(prefix) {
    val id = number("id")
    val node_id = string("node_id")
    val name = string("name")
    val full_name = string("full_name")
    /**
     * The backticks are needed because private is a Kotlin keyword, while the key passed to
     * boolean stays plain "private".
     */
    val `private` = boolean("private")
    /**
     * owner is a nested User record that obj builds from the constructor reference, not a scalar
     * value.
     */
    val owner = obj("owner", ::User)
    val html_url = url("html_url")
    val fork = boolean("fork")
    val url = url("url")
    val forks_url = url("forks_url")
    val keys_url = url("keys_url")
    val collaborators_url = url("collaborators_url")
    val teams_url = url("teams_url")
    val hooks_url = url("hooks_url")
    val issue_events_url = url("issue_events_url")
    val events_url = url("events_url")
    val assignees_url = url("assignees_url")
    val branches_url = url("branches_url")
    val tags_url = url("tags_url")
    val blobs_url = url("blobs_url")
    val git_tags_url = url("git_tags_url")
    val git_refs_url = url("git_refs_url")
    val trees_url = url("trees_url")
    val statuses_url = url("statuses_url")
    val languages_url = url("languages_url")
    val stargazers_url = url("stargazers_url")
    val contributors_url = url("contributors_url")
    val subscribers_url = url("subscribers_url")
    val subscription_url = url("subscription_url")
    val commits_url = url("commits_url")
    val git_commits_url = url("git_commits_url")
    val comments_url = url("comments_url")
    val issue_comment_url = url("issue_comment_url")
    val contents_url = url("contents_url")
    val compare_url = url("compare_url")
    val merges_url = url("merges_url")
    val archive_url = url("archive_url")
    val downloads_url = url("downloads_url")
    val issues_url = url("issues_url")
    val pulls_url = url("pulls_url")
    val milestones_url = url("milestones_url")
    val notifications_url = url("notifications_url")
    val labels_url = url("labels_url")
    val releases_url = url("releases_url")
    val deployments_url = url("deployments_url")
    /**
     * The three *_at keys use timestamp rather than string, so their values go through Context's
     * timestamp helper.
     */
    val created_at = timestamp("created_at")
    val updated_at = timestamp("updated_at")
    val pushed_at = timestamp("pushed_at")
    val git_url = url("git_url")
    val ssh_url = url("ssh_url")
    val clone_url = url("clone_url")
    val svn_url = url("svn_url")
    val size = number("size")
    val stargazers_count = number("stargazers_count")
    val watchers_count = number("watchers_count")
    val has_issues = boolean("has_issues")
    val has_projects = boolean("has_projects")
    val has_wiki = boolean("has_wiki")
    val has_pages = boolean("has_pages")
    val has_downloads = boolean("has_downloads")
    val forks_count = number("forks_count")
    val archived = boolean("archived")
    val disabled = boolean("disabled")
    val open_issues_count = number("open_issues_count")
    val allow_forking = boolean("allow_forking")
    val is_template = boolean("is_template")
    val web_commit_signoff_required = boolean("web_commit_signoff_required")
    val topics = string("topics")
    val visibility = string("visibility")
    val default_branch = string("default_branch")
    val stargazers = number("stargazers")
    val watchers = number("watchers")
    val description = string("description")
    val homepage = url("homepage")
    val language = string("language")
    val mirror_url = url("mirror_url")
    /**
     * Like owner, license is a nested record that obj creates, here with the License constructor.
     */
    val license = obj("license", ::License)
    val master_branch = string("master_branch")
}
