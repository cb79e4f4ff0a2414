/*
 * Scopes a workflow permission map can grant. Each carries its platform key, hyphenated for
 * multi-word names, for example IdToken as id-token.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

enum class Permission(override val platformValue: String) : PlatformEnum {
    /**
     * Declaration order sets key order in rendered maps, because Permissions sorts by this enum.
     */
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
    SecurityEvents("security-events"),
    Statuses("statuses"),
}
