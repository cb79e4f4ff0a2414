/*
 * Maps each kind of package registry to the lowercase, hyphenated string it exposes as
 * platformValue. Registry.render writes that string under the "type" key.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.PlatformEnum

enum class RegistryType(
    override val platformValue: String,
) : PlatformEnum {
    MavenRepository("maven-repository"),
    NpmRegistry("npm-registry"),
    NugetFeed("nuget-feed"),
    DockerRegistry("docker-registry"),
    RubygemsServer("rubygems-server"),
    TerraformRegistry("terraform-registry"),
    PythonIndex("python-index"),
    ComposerRepository("composer-repository"),
    HexOrganization("hex-organization"),
    Git("git"),
}
