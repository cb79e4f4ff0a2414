/*
 * Models one workflow step that runs the setup-gradle action, with each action input held as a
 * nullable field. Callers cannot use the private constructor and must go through the companion's
 * invoke or configure. Those build the step with a name and then run a block that sets fields.
 * Later, render takes the base step's entries and adds one kebab-case key for each field that is
 * not null. Fields left null produce no key at all.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * The private constructor means a step is only made through the companion, so every instance goes
 * through the configure path.
 */
class SetupGradle private constructor(
  name: String = "Setup Gradle"
) : ActionStep(
    uses = "gradle/actions/setup-gradle@v4.4.2",
    name = name
  ) {

  /**
   * Each constant carries the exact string that render writes, taken from value rather than the
   * enum name, so ON_SUCCESS renders as "on-success".
   */
  enum class CacheCleanup(val value: String) {
    NEVER("never"),

    ON_SUCCESS("on-success"),

    ALWAYS("always")
  }

  /**
   * The same enum serves both addJobSummary and addJobSummaryAsPrComment, so both inputs accept
   * the same three strings.
   */
  enum class JobSummary(val value: String) {
    NEVER("never"),

    ALWAYS("always"),

    ON_FAILURE("on-failure")
  }

  /**
   * Only value reaches the output, so GENERATE_AND_SUBMIT renders as "generate-and-submit".
   */
  enum class DependencyGraph(val value: String) {
    DISABLED("disabled"),

    GENERATE("generate"),

    GENERATE_AND_SUBMIT("generate-and-submit"),

    GENERATE_SUBMIT_AND_UPLOAD("generate-submit-and-upload"),

    GENERATE_AND_UPLOAD("generate-and-upload"),

    DOWNLOAD_AND_SUBMIT("download-and-submit")
  }


  @JvmField
  var gradleVersion: String? = null

  /**
   * Boolean? gives three states: null omits the key, while false is written as an explicit false
   * entry.
   */
  @JvmField
  var cacheDisabled: Boolean? = null

  @JvmField
  var cacheReadOnly: Boolean? = null

  @JvmField
  var cacheWriteOnly: Boolean? = null

  @JvmField
  var cacheOverwriteExisting: Boolean? = null

  @JvmField
  var cacheEncryptionKey: String? = null

  @JvmField
  var cacheCleanup: CacheCleanup? = null

  @JvmField
  var gradleHomeCacheIncludes: String? = null

  @JvmField
  var gradleHomeCacheExcludes: String? = null

  @JvmField
  var addJobSummary: JobSummary? = null

  @JvmField
  var addJobSummaryAsPrComment: JobSummary? = null

  @JvmField
  var dependencyGraph: DependencyGraph? = null

  @JvmField
  var dependencyGraphReportDir: String? = null

  @JvmField
  var dependencyGraphContinueOnFailure: Boolean? = null

  @JvmField
  var dependencyGraphExcludeProjects: String? = null

  @JvmField
  var dependencyGraphIncludeProjects: String? = null

  @JvmField
  var dependencyGraphExcludeConfigurations: String? = null

  @JvmField
  var dependencyGraphIncludeConfigurations: String? = null

  /**
   * Int fields are written as numbers, not strings, so 7 renders as the value 7 under
   * "artifact-retention-days".
   */
  @JvmField
  var artifactRetentionDays: Int? = null

  @JvmField
  var buildScanPublish: Boolean? = null

  @JvmField
  var buildScanTermsOfUseUrl: String? = null

  @JvmField
  var buildScanTermsOfUseAgree: String? = null

  /**
   * Like every String field here, this value is copied verbatim into the rendered map, so whatever
   * is assigned shows up in the output.
   */
  @JvmField
  var develocityAccessKey: String? = null

  @JvmField
  var develocityTokenExpiry: Int? = null

  @JvmField
  var develocityInjectionEnabled: Boolean? = null

  @JvmField
  var develocityUrl: String? = null

  @JvmField
  var develocityAllowUntrustedServer: Boolean? = null

  @JvmField
  var develocityCaptureFileFingerprints: Boolean? = null

  @JvmField
  var develocityEnforceUrl: Boolean? = null

  @JvmField
  var develocityPluginVersion: String? = null

  @JvmField
  var develocityCcudPluginVersion: String? = null

  @JvmField
  var gradlePluginRepositoryUrl: String? = null

  @JvmField
  var gradlePluginRepositoryUsername: String? = null

  @JvmField
  var gradlePluginRepositoryPassword: String? = null

  @JvmField
  var validateWrappers: Boolean? = null

  @JvmField
  var allowSnapshotWrappers: Boolean? = null

  @JvmField
  var gradleHomeCacheStrictMatch: Boolean? = null

  @JvmField
  var workflowJobContext: String? = null

  @JvmField
  var githubToken: String? = null
  /**
   * Each let builds a key-value pair only for a non-null field, and listOfNotNull drops the rest.
   * Enum fields pass their value string. For example, with gradleVersion = "8.10" and cacheCleanup
   * = ALWAYS, only "gradle-version" to "8.10" and "cache-cleanup" to "always" are added. Pairs are
   * added in list order.
   */
  override fun render(): Map<String, Any> {
    // The parent's render runs first, so this subclass only adds its inputs on top of the base
    // step's entries.
    val base = super.render()
    return base.plusWith(
      listOfNotNull(
        gradleVersion?.let { "gradle-version" to it },
        cacheDisabled?.let { "cache-disabled" to it },
        cacheReadOnly?.let { "cache-read-only" to it },
        cacheWriteOnly?.let { "cache-write-only" to it },
        cacheOverwriteExisting?.let { "cache-overwrite-existing" to it },
        cacheEncryptionKey?.let { "cache-encryption-key" to it },
        cacheCleanup?.let { "cache-cleanup" to it.value },
        gradleHomeCacheIncludes?.let { "gradle-home-cache-includes" to it },
        gradleHomeCacheExcludes?.let { "gradle-home-cache-excludes" to it },
        addJobSummary?.let { "add-job-summary" to it.value },
        addJobSummaryAsPrComment?.let { "add-job-summary-as-pr-comment" to it.value },
        dependencyGraph?.let { "dependency-graph" to it.value },
        dependencyGraphReportDir?.let { "dependency-graph-report-dir" to it },
        dependencyGraphContinueOnFailure?.let { "dependency-graph-continue-on-failure" to it },
        dependencyGraphExcludeProjects?.let { "dependency-graph-exclude-projects" to it },
        dependencyGraphIncludeProjects?.let { "dependency-graph-include-projects" to it },
        dependencyGraphExcludeConfigurations?.let { "dependency-graph-exclude-configurations" to it },
        dependencyGraphIncludeConfigurations?.let { "dependency-graph-include-configurations" to it },
        artifactRetentionDays?.let { "artifact-retention-days" to it },
        buildScanPublish?.let { "build-scan-publish" to it },
        buildScanTermsOfUseUrl?.let { "build-scan-terms-of-use-url" to it },
        buildScanTermsOfUseAgree?.let { "build-scan-terms-of-use-agree" to it },
        develocityAccessKey?.let { "develocity-access-key" to it },
        develocityTokenExpiry?.let { "develocity-token-expiry" to it },
        develocityInjectionEnabled?.let { "develocity-injection-enabled" to it },
        develocityUrl?.let { "develocity-url" to it },
        develocityAllowUntrustedServer?.let { "develocity-allow-untrusted-server" to it },
        develocityCaptureFileFingerprints?.let { "develocity-capture-file-fingerprints" to it },
        develocityEnforceUrl?.let { "develocity-enforce-url" to it },
        develocityPluginVersion?.let { "develocity-plugin-version" to it },
        develocityCcudPluginVersion?.let { "develocity-ccud-plugin-version" to it },
        gradlePluginRepositoryUrl?.let { "gradle-plugin-repository-url" to it },
        gradlePluginRepositoryUsername?.let { "gradle-plugin-repository-username" to it },
        gradlePluginRepositoryPassword?.let { "gradle-plugin-repository-password" to it },
        validateWrappers?.let { "validate-wrappers" to it },
        allowSnapshotWrappers?.let { "allow-snapshot-wrappers" to it },
        gradleHomeCacheStrictMatch?.let { "gradle-home-cache-strict-match" to it },
        workflowJobContext?.let { "workflow-job-context" to it },
        githubToken?.let { "github-token" to it },
      )
    )
  }

  companion object {
    /**
     * Lets Kotlin callers write SetupGradle("Build") { gradleVersion = "8.10" } with a receiver
     * lambda. It simply forwards to configure.
     */
    @JvmOverloads
    operator fun invoke(
      name: String = "Setup Gradle",
      step: SetupGradle.() -> Unit = {},
    ): SetupGradle = configure(name, step)

    @JvmStatic
    @JvmOverloads
    fun configure(
      name: String = "Setup Gradle",
      step: Configure<SetupGradle> = Configure {},
    ): SetupGradle = SetupGradle(name).apply { step.invoke(this) }
  }
}
