/*
 * Lists versioning strategies for Update.render, which writes platformValue, so Lockfile emits
 * "lockfile-only".
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

public enum class VersioningStrategy(
    override val platformValue: String,
) : PlatformEnum {
    Auto("auto"),
    Lockfile("lockfile-only"),
    IncreaseOnly("increase"),
    IncreaseIfNecessary("increase-if-necessary"),
    Semver("semver"),
    Widen("widen"),
}
