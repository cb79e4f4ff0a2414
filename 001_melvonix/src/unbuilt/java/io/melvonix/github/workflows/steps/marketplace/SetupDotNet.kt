package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * The constructor is private, so instances come only from configure or invoke, which run the step
 * block right after construction.
 */
class SetupDotNet private constructor(
    name: String,
) : ActionStep(
    name = name,
    uses = "actions/setup-dotnet@v4.2.0"
) {
    companion object {
        /**
         * JvmStatic and JvmOverloads give Java callers configure overloads that fill in the
         * default name and an empty step.
         */
        @JvmStatic
        @JvmOverloads
        fun configure(
            name: String = "Setup .NET",
            step: Configure<SetupDotNet> = Configure { },
        ): SetupDotNet = SetupDotNet(name).apply { step(this) }

        /**
         * Lets Kotlin callers write SetupDotNet { ... } with a receiver lambda; it delegates to
         * configure, so both paths build the same step.
         */
        @JvmOverloads
        operator fun invoke(name: String = "Setup .NET", step: SetupDotNet.() -> Unit = {}): SetupDotNet = configure(name, step)
    }

    // Inputs of the action; unset values are left out of the rendered step.
    // - dotnet-version: .NET SDK version(s) to use
    @JvmField
    var dotnetVersion: String? = null

    // - dotnet-quality: quality of the .NET SDK
    @JvmField
    var dotnetQuality: DotnetQuality? = null

    // - global-json-file: path to a global.json file
    @JvmField
    var globalJsonFile: String? = null

    // - source-url
    @JvmField
    var sourceUrl: String? = null

    // - owner
    @JvmField
    var owner: String? = null

    // - config-file: a NuGet.config file
    @JvmField
    var configFile: String? = null

    // - cache: enable caching of packages
    @JvmField
    var cache: Boolean? = null

    // - cache-dependency-path
    @JvmField
    var cacheDependencyPath: String? = null

    /**
     * Only inputs that are set produce a pair; dotnetQuality renders its value string, e.g. GA
     * gives "dotnet-quality" to "ga".
     */
    override fun render(): Map<String, Any> = super.render().plusWith(
        listOfNotNull(
            dotnetVersion?.let { "dotnet-version" to it },
            dotnetQuality?.let { "dotnet-quality" to it.value },
            globalJsonFile?.let { "global-json-file" to it },
            sourceUrl?.let { "source-url" to it },
            owner?.let { "owner" to it },
            configFile?.let { "config-file" to it },
            cache?.let { "cache" to it },
            cacheDependencyPath?.let { "cache-dependency-path" to it },
        )
    )

    // - dotnet-quality
    enum class DotnetQuality(val value: String) {
        DAILY("daily"),
        SIGNED("signed"),
        VALIDATED("validated"),
        PREVIEW("preview"),
        GA("ga"),
    }
}
