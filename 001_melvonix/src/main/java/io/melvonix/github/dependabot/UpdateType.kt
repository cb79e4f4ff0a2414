/*
 * Lists the semver update levels (patch, minor and major), each with the exact string used by the
 * platform.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

public enum class UpdateType(
    override val platformValue: String,
) : PlatformEnum {
    VersionUpdateSemverPatch("version-update:semver-patch"),
    VersionUpdateSemverMinor("version-update:semver-minor"),
    VersionUpdateSemverMajor("version-update:semver-major"),
}
