/*
 * Builds one entry of a dependabot update configuration and turns it into a map of the platform's
 * hyphenated option names. Callers go through create or invoke, which make a fresh DSL, run the
 * configure block on it and hand it to the private constructor. The constructor copies each DSL
 * setting into a read-only field, keeping the same list and map objects the DSL held. render then
 * reads those fields in a fixed order and passes each one to a putIfPopulated helper, which
 * decides whether the key is written.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.MelvonixMarker
import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny
import io.melvonix.util.putIfPopulatedRenderable
import io.melvonix.util.putIfPopulatedStringMapRenderable

@MelvonixMarker
public class Update private constructor(
    public val ecosystem: PackageEcosystem,
    dsl: DSL,
): Base(), Renderable<Map<String, Any>> {
    /**
     * Unlike most settings this one is non-null: the DSL starts it at "/", so an Update built with
     * an empty block still carries a directory.
     */
    @JvmField public val directory: String = dsl.directory
    @JvmField public val schedule: DependabotSchedule? = dsl.schedule
    @JvmField public val allow: List<Allow>? = dsl.allow
    @JvmField public val ignore: List<Ignore>? = dsl.ignore
    @JvmField public val assignees: List<String>? = dsl.assignees
    @JvmField public val reviewers: List<String>? = dsl.reviewers
    @JvmField public val targetBranch: String? = dsl.targetBranch
    @JvmField public val vendorDirectories: List<String>? = dsl.vendorDirectories
    @JvmField public val labels: List<String>? = dsl.labels
    @JvmField public val milestone: String? = dsl.milestone
    @JvmField public val openPullRequestsLimit: Int? = dsl.openPullRequestsLimit
    @JvmField public val pullRequestBranchName: PullRequestBranchName? = dsl.pullRequestBranchName
    @JvmField public val rebaseStrategy: RebaseStrategy? = dsl.rebaseStrategy
    @JvmField public val registries: List<String>? = dsl.registries
    @JvmField public val versioning: VersioningStrategy? = dsl.versioning
    @JvmField public val commitMessage: CommitMessage? = dsl.commitMessage
    /**
     * The only collection field typed non-null, because the DSL always creates its groups map
     * empty rather than leaving it null.
     */
    @JvmField public val groups: Map<String, Group> = dsl.groups
    @JvmField public val insecureExternalCodeExecution: ExternalCodeExecution? = dsl.insecureExternalCodeExecution
    @JvmField public val vendor: Boolean? = dsl.vendor
    @JvmField public val cooldown: Cooldown? = dsl.cooldown
    @JvmField public val openSecurityPullRequestsLimit: Int? = dsl.openSecurityPullRequestsLimit
    @JvmField public val multiEcosystemGroup: String? = dsl.multiEcosystemGroup

    /**
     * mutableMapOf keeps insertion order, so the rendered keys follow the order of these calls,
     * starting with package-ecosystem and directory.
     */
    override fun render(): Map<String, Any> {
        val renders = mutableMapOf<String, Any>()
        // The ecosystem is a constructor argument, not a DSL setting, and is written as its
        // platform string rather than the enum itself.
        renders.putIfPopulated("package-ecosystem", ecosystem.platformValue)
        renders.putIfPopulated("directory", directory)
        // Schedule, branch name, commit message and cooldown are passed as objects, while enum
        // settings below are first turned into their platform strings.
        renders.putIfPopulated("schedule", schedule)
        // Lists of Allow and Ignore use the renderable variant, while plain string lists below use
        // the Any variant.
        renders.putIfPopulatedRenderable("allow", allow)
        renders.putIfPopulatedRenderable("ignore", ignore)
        renders.putIfPopulatedAny("assignees", assignees)
        renders.putIfPopulatedAny("reviewers", reviewers)
        renders.putIfPopulated("target-branch", targetBranch)
        renders.putIfPopulatedAny("vendor-directories", vendorDirectories)
        renders.putIfPopulatedAny("labels", labels)
        renders.putIfPopulated("milestone", milestone)
        renders.putIfPopulated("open-pull-requests-limit", openPullRequestsLimit)
        renders.putIfPopulated("pull-request-branch-name", pullRequestBranchName)
        // The safe call keeps an unset strategy as null, leaving the helper to decide what happens
        // to the key.
        renders.putIfPopulated("rebase-strategy", rebaseStrategy?.platformValue)
        renders.putIfPopulatedAny("registries", registries)
        renders.putIfPopulated("versioning-strategy", versioning?.platformValue)
        renders.putIfPopulated("commit-message", commitMessage)
        // Groups go through the string-map variant, keyed by group name.
        renders.putIfPopulatedStringMapRenderable("groups", groups)
        renders.putIfPopulated("insecure-external-code-execution", insecureExternalCodeExecution?.platformValue)
        renders.putIfPopulated("vendor", vendor)
        renders.putIfPopulated("cooldown", cooldown)
        renders.putIfPopulated("open-security-pull-requests-limit", openSecurityPullRequestsLimit)
        renders.putIfPopulated("multi-ecosystem-group", multiEcosystemGroup)
        return renders
    }

    public companion object {
        /**
         * JvmStatic with JvmOverloads gives Java callers both create(ecosystem) and
         * create(ecosystem, block); the default block changes nothing, so the result has directory
         * "/" and every other setting unset.
         */
        @JvmStatic
        @JvmOverloads
        public fun create(
            packageEcosystem: PackageEcosystem,
            block: Configure<DSL> = Configure {},
        ): Update = Update(packageEcosystem, DSL().also { block.invoke(it) })

        /**
         * Lets Kotlin code write Update(ecosystem) { ... }, forwarding the receiver lambda to
         * create.
         */
        public operator fun invoke(packageEcosystem: PackageEcosystem, update: DSL.() -> Unit = {}): Update = create(packageEcosystem, update)
    }

    /**
     * Mutable builder filled by the configure block; every setting but directory starts as null.
     */
    @MelvonixMarker
    public class DSL(
        @JvmField public var directory: String = "/",
        @JvmField public var schedule: DependabotSchedule? = null,
        @JvmField public var allow: MutableList<Allow>? = null,
        @JvmField public var ignore: MutableList<Ignore>? = null,
        @JvmField public var assignees: MutableList<String>? = null,
        @JvmField public var reviewers: MutableList<String>? = null,
        @JvmField public var targetBranch: String? = null,
        @JvmField public var vendorDirectories: MutableList<String>? = null,
        @JvmField public var labels: MutableList<String>? = null,
        @JvmField public var milestone: String? = null,
        @JvmField public var openPullRequestsLimit: Int? = null,
        @JvmField public var pullRequestBranchName: PullRequestBranchName? = null,
        @JvmField public var rebaseStrategy: RebaseStrategy? = null,
        @JvmField public var registries: MutableList<String>? = null,
        @JvmField public var versioning: VersioningStrategy? = null,
        @JvmField public var commitMessage: CommitMessage? = null,
        @JvmField public var insecureExternalCodeExecution: ExternalCodeExecution? = null,
        @JvmField public var vendor: Boolean? = null,
        @JvmField public var cooldown: Cooldown? = null,
        @JvmField public var openSecurityPullRequestsLimit: Int? = null,
        @JvmField public var multiEcosystemGroup: String? = null,
    ) {
        /**
         * Not a constructor parameter: the block adds entries to this map instead of replacing it,
         * and the Update keeps this same map object.
         */
        @JvmField public val groups: MutableMap<String, Group> = mutableMapOf()
    }
}
