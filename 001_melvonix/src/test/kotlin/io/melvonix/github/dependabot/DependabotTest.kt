/*
 * Builds a Dependabot config with many options set and compares the exact YAML, which checks each
 * option's key name, platform value and place in the output.
 */
package io.melvonix.github.dependabot

import org.http4k.core.Uri
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneId

class DependabotTest {

    @Test
    fun `dependabot yml holds its updates, registries and groups by platform values`() {
        val dependabot = Dependabot {
            registries["central"] = Registry(RegistryType.MavenRepository) {
                url = Uri.of("https://repo.example.com")
                // The escaped dollar keeps Kotlin from templating, so the workflow expression text
                // is written unchanged.
                token = "\${{ secrets.TOKEN }}"
                replacesBase = true
            }
            // This group is at the top level of the file, apart from the per-update group set
            // further down.
            groups["all"] = Group { appliesTo = GroupAppliesTo.SecurityUpdates; patterns = listOf("*") }
            updates += Update(PackageEcosystem.Maven) {
                directory = "/app"
                schedule = DependabotSchedule(ScheduleInterval.Weekly) {
                    // Rendered as monday, 09:00 and Europe/London: lowercase day, two-digit hour
                    // and the zone id.
                    day = DayOfWeek.MONDAY; time = LocalTime.of(9, 0); timezone = ZoneId.of("Europe/London")
                }
                allow = mutableListOf(Allow { dependencyType = DependencyType.Production })
                ignore = mutableListOf(Ignore {
                    dependencyName = "junit*"; updateTypes = listOf(UpdateType.VersionUpdateSemverMajor)
                })
                labels = mutableListOf("deps")
                assignees = mutableListOf("octocat")
                commitMessage = CommitMessage { prefix = "build"; include = CommitMessageInclude.Scope }
                groups["kotlin"] = Group { patterns = listOf("org.jetbrains.kotlin*"); dependencyType = DependencyType.All }
                cooldown = Cooldown { semverMajor = 7; exclude = listOf("lib") }
                // Refers to the registry declared above by its key.
                registries = mutableListOf("central")
                versioning = VersioningStrategy.IncreaseIfNecessary
                pullRequestBranchName = PullRequestBranchName { separator = "-" }
                rebaseStrategy = RebaseStrategy.Disabled
                insecureExternalCodeExecution = ExternalCodeExecution.Deny
            }
            // No directory is set here, and the output gives /; Lockfile renders as lockfile-only,
            // so a platform value need not match the constant's name.
            updates += Update(PackageEcosystem.GitHubActions) {
                schedule = DependabotSchedule(ScheduleInterval.Daily); versioning = VersioningStrategy.Lockfile
            }
        }
        // The output order is fixed by the model, not by assignment: groups and registries precede
        // updates, assignees precede labels and commit-message follows versioning-strategy. The
        // separator is quoted because a bare - would start a YAML list item, and trimIndent strips
        // the shared indent and the blank first and last lines, so the expected text has no
        // trailing newline.
        assertEquals(
            """
            version: 2
            groups:
              all:
                applies-to: security-updates
                patterns:
                - '*'
            registries:
              central:
                type: maven-repository
                url: https://repo.example.com
                token: ${'$'}{{ secrets.TOKEN }}
                replaces-base: true
            updates:
            - package-ecosystem: maven
              directory: /app
              schedule:
                interval: weekly
                day: monday
                time: 09:00
                timezone: Europe/London
              allow:
              - dependency-type: production
              ignore:
              - dependency-name: junit*
                update-types:
                - version-update:semver-major
              assignees:
              - octocat
              labels:
              - deps
              pull-request-branch-name:
                separator: '-'
              rebase-strategy: disabled
              registries:
              - central
              versioning-strategy: increase-if-necessary
              commit-message:
                prefix: build
                include: scope
              groups:
                kotlin:
                  patterns:
                  - org.jetbrains.kotlin*
                  dependency-type: all
              insecure-external-code-execution: deny
              cooldown:
                semver-major: 7
                exclude:
                - lib
            - package-ecosystem: github-actions
              directory: /
              schedule:
                interval: daily
              versioning-strategy: lockfile-only
            """.trimIndent(),
            dependabot.toString()
        )
    }
}
