/*
 * Lists the package ecosystems, each mapped to the lowercase platformValue string PlatformEnum
 * exposes, for example GitHubActions to github-actions.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

public enum class PackageEcosystem(override val platformValue: String) : PlatformEnum {
  Bundler("bundler"),

  Cargo("cargo"),

  Composer("composer"),

  Docker("docker"),

  GitHubActions("github-actions"),

  GoMod("gomod"),

  Gradle("gradle"),

  Helm("helm"),

  Maven("maven"),

  Mix("mix"),

  Npm("npm"),

  Nuget("nuget"),

  Pip("pip"),

  Pub("pub"),

  Swift("swift"),

  Terraform("terraform");
}
