/*
 * Lists commit-message include options with the string each renders as.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

public enum class CommitMessageInclude(override val platformValue: String) : PlatformEnum {
    Scope("scope")
}
