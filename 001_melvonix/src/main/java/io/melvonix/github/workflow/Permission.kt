/*
 * Lists the permission scopes a workflow can grant, each paired with the key it renders as. Keys
 * such as id-token are hyphenated, so render through platformValue, not name.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class Permission(override val platformValue: String): PlatformEnum {
    Actions("actions"),
    Attestations("attestations"),
    Checks("checks"),
    Contents("contents"),
    Deployments("deployments"),
    Discussions("discussions"),
    IdToken("id-token"),
    Issues("issues"),
    Models("models"),
    Packages("packages"),
    Pages("pages"),
    PullRequests("pull-requests"),
    RepositoryProjects("repository-projects"),
    SecurityEvents("security-events"),
    Statuses("statuses"),
}
