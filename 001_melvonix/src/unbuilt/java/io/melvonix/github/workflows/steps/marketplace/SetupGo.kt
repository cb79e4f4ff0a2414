package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * Construction goes only through configure or invoke, which apply the step block to the new
 * instance.
 */
class SetupGo private constructor(
    name: String,
) : ActionStep(
    name = name,
    uses = "actions/setup-go@v5.5.0"
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(
            name: String = "Setup Go",
            step: Configure<SetupGo> = Configure { },
        ): SetupGo = SetupGo(name).apply { step(this) }

        /**
         * Kotlin entry point taking a receiver lambda, e.g. SetupGo { goVersion = "1.22" }; it
         * forwards to configure.
         */
        @JvmOverloads
        operator fun invoke(name: String = "Setup Go", step: SetupGo.() -> Unit = {}): SetupGo = configure(name, step)
    }

    // Inputs of the action; unset values are left out of the rendered step.
    // - go-version: the Go version to use
    @JvmField
    var goVersion: String? = null

    // - go-version-file: file to read the Go version from
    @JvmField
    var goVersionFile: String? = null

    // - check-latest: check for a more recent Go version
    @JvmField
    var checkLatest: Boolean? = null

    // - token
    @JvmField
    var token: String? = null

    // - cache: whether caching is enabled
    @JvmField
    var cache: Boolean? = null

    // - cache-dependency-path: path to a dependency file
    @JvmField
    var cacheDependencyPath: String? = null

    // - architecture: target architecture for Go
    @JvmField
    var architecture: Architecture? = null

    /**
     * Null inputs are dropped; architecture renders its value string, so X64 gives "architecture"
     * to "x64".
     */
    override fun render(): Map<String, Any> = super.render().plusWith(
        listOfNotNull(
            goVersion?.let { "go-version" to it },
            goVersionFile?.let { "go-version-file" to it },
            checkLatest?.let { "check-latest" to it },
            token?.let { "token" to it },
            cache?.let { "cache" to it },
            cacheDependencyPath?.let { "cache-dependency-path" to it },
            architecture?.let { "architecture" to it.value },
        )
    )

    // - architecture
    enum class Architecture(val value: String) {
        X86("x86"),
        X64("x64"),
    }
}
