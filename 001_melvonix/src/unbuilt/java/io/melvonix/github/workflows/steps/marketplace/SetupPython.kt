/*
 * Builds a workflow step that runs the actions/setup-python action, with each optional setting
 * held in a nullable field. Callers get an instance through configure or invoke, which create the
 * step and run a setup block on it. render then merges only the fields that were set into the
 * parent's rendered map.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * The constructor is private, so instances come only from the companion's factory methods.
 */
class SetupPython private constructor(name: String = "Setup Python") : ActionStep("actions/setup-python@v5.6.0", name) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(name: String = "Setup Python", step: Configure<SetupPython> = Configure { }): SetupPython =
            SetupPython(name).apply { step.invoke(this) }

        /**
         * Lets Kotlin callers write SetupPython { pythonVersion = "3.12" }, delegating to
         * configure.
         */
        @JvmOverloads
        operator fun invoke(name: String = "Setup Python", step: SetupPython.() -> Unit = {}): SetupPython =
            configure(name, step)
    }

    /**
     * value holds the string written to the cache input, not the enum name.
     */
    enum class PackageManager(val value: String) {
        PIP("pip"),
        PIPENV("pipenv"),
        POETRY("poetry"),
    }

    enum class Architecture(val value: String) {
        X86("x86"),
        X64("x64"),
        ARM64("arm64"),
    }

    @JvmField
    var pythonVersion: String? = null
    @JvmField
    var pythonVersionFile: String? = null
    @JvmField
    var cache: PackageManager? = null
    @JvmField
    var architecture: Architecture? = null
    @JvmField
    var checkLatest: Boolean? = null
    @JvmField
    var token: String? = null
    @JvmField
    var cacheDependencyPath: String? = null
    @JvmField
    var updateEnvironment: Boolean? = null
    @JvmField
    var allowPrereleases: Boolean? = null
    @JvmField
    var freethreaded: Boolean? = null
    @JvmField
    var pipVersion: String? = null

    /**
     * listOfNotNull drops every unset field, so with only pythonVersion = "3.12" set, just
     * "python-version" to "3.12" reaches plusWith; enums render as their value.
     */
    override fun render(): Map<String, Any> =
        super.render().plusWith(listOfNotNull(
            pythonVersion?.let { "python-version" to it },
            pythonVersionFile?.let { "python-version-file" to it },
            cache?.let { "cache" to it.value },
            architecture?.let { "architecture" to it.value },
            checkLatest?.let { "check-latest" to it },
            token?.let { "token" to it },
            cacheDependencyPath?.let { "cache-dependency-path" to it },
            updateEnvironment?.let { "update-environment" to it },
            allowPrereleases?.let { "allow-prereleases" to it },
            freethreaded?.let { "freethreaded" to it },
            pipVersion?.let { "pip-version" to it }
        ))
}
