package io.melvonix.github.dependabot

import io.melvonix.util.TfEnum

/**
 * These are the update-type strings used in Dependabot ignore rules, keyed by semver level.
 */
public enum class UpdateType(
    override val platformValue: String,
) : TfEnum {
    VersionUpdateSemverPatch("version-update:semver-patch"),
    VersionUpdateSemverMinor("version-update:semver-minor"),
    VersionUpdateSemverMajor("version-update:semver-major"),
}
