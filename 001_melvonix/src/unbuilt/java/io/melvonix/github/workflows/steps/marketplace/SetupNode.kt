package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * Step that sets up a Node.js environment using the `actions/setup-node@v4.4.0` action.
 *
 * Only the parameters that have been set are rendered into the step's `with` section.
 *
 * @param [name] Name of the action
 */
class SetupNode private constructor(
    name: String = "Setup Node.js",
) : ActionStep(
    name = name,
    uses = "actions/setup-node@v4.4.0",
) {
    /**
     * Always try to authenticate before reaching out across the wire
     */
    @JvmField
    var alwaysAuth: Boolean? = null

    /**
     * Version Spec of the version to use in SemVer notation.
     * It also admits such aliases as lts/\*, latest, nightly and canary builds
     * Examples: 12.x, 10.15.1, >=10.15.0, lts/Hydrogen, 16-nightly, latest, node
     */
    @JvmField
    var nodeVersion: String? = null

    /**
     * File containing the version Spec of the version to use.
     * Examples: .nvmrc, .node-version, .tool-versions.
     */
    @JvmField
    var nodeVersionFile: String? = null

    /**
     * Target architecture for Node to use.
     * Examples: x86, x64. Will use system architecture by default.
     */
    @JvmField
    var architecture: Architecture? = null

    /**
     * Fetch the latest available version that satisfies the version spec
     */
    @JvmField
    var checkLatest: Boolean? = null

    /**
     * Optional registry to set up for auth. Will set the registry in a project level .npmrc and .yarnrc file,
     * and set up auth to read in from env.NODE_AUTH_TOKEN.
     */
    @JvmField
    var registryUrl: String? = null

    /**
     * Optional scope for authenticating against scoped registries.
     */
    @JvmField
    var scope: String? = null

    /**
     * Used to pull the distribution with if check-latest is set to 'true'
     */
    @JvmField
    var token: String? = null

    /**
     * Used to specify a package manager for caching in the default directory.
     * Possible values: npm, yarn, pnpm.
     * Default: null
     */
    @JvmField
    var cache: PackageManager? = null

    /**
     * Whether caching by the package manager is enabled
     */
    @JvmField
    var packageManagerCache: Boolean? = null

    /**
     * Used to specify the path to a dependency file used for caching
     */
    @JvmField
    var cacheDependencyPath: String? = null

    /**
     * Used to specify an optional mirror of node
     */
    @JvmField
    var mirror: String? = null

    /**
     * Used to specify an optional mirror token
     */
    @JvmField
    var mirrorToken: String? = null

    /**
     * Each property maps to one key only when it is non-null, so unset options never reach the
     * YAML and the action's own defaults apply. Keys are added in this list's order after whatever
     * super.render() already holds in `with`. Enum options render their lowercase value, not the
     * constant name.
     */
    override fun render(): Map<String, Any> = super.render().plusWith(
        listOfNotNull(
            alwaysAuth?.let { "always-auth" to it },
            nodeVersion?.let { "node-version" to it },
            nodeVersionFile?.let { "node-version-file" to it },
            architecture?.let { "architecture" to it.value },
            checkLatest?.let { "check-latest" to it },
            registryUrl?.let { "registry-url" to it },
            scope?.let { "scope" to it },
            token?.let { "token" to it },
            cache?.let { "cache" to it.value },
            packageManagerCache?.let { "package-manager-cache" to it },
            cacheDependencyPath?.let { "cache-dependency-path" to it },
            mirror?.let { "mirror" to it },
            mirrorToken?.let { "mirror-token" to it },
        )
    )

    /**
     * The value string, not the enum name, is what gets written for `architecture`; X64 renders as
     * "x64".
     */
    enum class Architecture(
        val value: String,
    ) {
        X86("x86"),

        X64("x64")
    }

    /**
     * The value string is what gets written for `cache`; PNPM renders as "pnpm". Leaving the field
     * null omits `cache` entirely.
     */
    enum class PackageManager(
        val value: String,
    ) {
        NPM("npm"),

        YARN("yarn"),

        PNPM("pnpm")
    }

    /**
     * The constructor is private, so instances come only from these helpers; both create the step
     * first and then run the configuration block on it.
     */
    companion object {
        /**
         * Fluent helper for configuring the [SetupNode].
         *
         * See [SetupNode] class for the complete documentation.
         *
         * @param [name] Name of the action
         */
        @JvmStatic
        @JvmOverloads
        fun configure(
            name: String = "Setup Node.js",
            step: Configure<SetupNode> = Configure {},
        ) = SetupNode(name)
            .apply { step.invoke(this) }

        /**
         * Fluent helper for configuring the [SetupNode].
         *
         * See [SetupNode] class for the complete documentation.
         *
         * @param [name] Name of the action
         */
        @JvmOverloads
        operator fun invoke(
            name: String = "Setup Node.js",
            step: SetupNode.() -> Unit = {},
        ): SetupNode = configure(name, Configure(step))
    }
}
