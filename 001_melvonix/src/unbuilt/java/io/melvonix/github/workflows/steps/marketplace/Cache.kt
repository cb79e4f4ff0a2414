/*
 * Builds a workflow step that runs the actions/cache action with a path, a key and optional
 * inputs. The private constructor means instances come only through the companion, which applies a
 * caller's settings and returns the step. render then turns the settings into a map of inputs.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

public class Cache private constructor(
    name: String = "Cache",
    private val path: String,
    private val key: String
) : ActionStep("actions/cache@v4.2.4", name) {
    /**
     * Each optional input stays null until set, and null inputs are left out of render's output.
     */
    @JvmField
    public var restoreKeys: String? = null

    @JvmField
    public var uploadChunkSize: Int? = null

    @JvmField
    public var enableCrossOsArchive: Boolean? = null

    @JvmField
    public var failOnCacheMiss: Boolean? = null

    @JvmField
    public var lookupOnly: Boolean? = null

    @JvmField
    public var saveAlways: Boolean? = null

    /**
     * Path and key always appear, while listOfNotNull drops each unset optional input before the
     * list is joined with the parent's map by plusWith.
     */
    public override fun render(): Map<String, Any> = super.render().plusWith(listOfNotNull(
            "path" to path,
            "key" to key,
        restoreKeys?.let { "restore-keys" to it },
        uploadChunkSize?.let { "upload-chunk-size" to it },
        enableCrossOsArchive?.let { "enableCrossOsArchive" to it },
        failOnCacheMiss?.let { "fail-on-cache-miss" to it },
        lookupOnly?.let { "lookup-only" to it },
        saveAlways?.let { "save-always" to it },
    ))

    public companion object {
        // Lets Kotlin code call Cache(path, key) { ... } and passes the lambda to configure.
        @JvmOverloads
        public operator fun invoke(
            path: String,
            key: String,
            name: String = "Cache",
            step: Cache.() -> Unit = {},
        ): Cache = configure(path, key, name, step)

        // Runs step on the new instance before returning it, so its settings are in place before
        // any render call.
        @JvmOverloads
        @JvmStatic
        public fun configure(
            path: String,
            key: String,
            name: String = "Cache",
            step: Configure<Cache> = Configure { },
        ): Cache = Cache(name, path, key).also { step.invoke(it) }
    }
}
