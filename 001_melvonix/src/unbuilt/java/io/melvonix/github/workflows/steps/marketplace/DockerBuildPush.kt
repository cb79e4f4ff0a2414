/*
 * Models the docker/build-push-action as a workflow step whose inputs are optional public fields.
 * Callers create it through the companion's configure or invoke, which build an instance and run a
 * setup block on it. render() then adds each input that was set to the base step output, under the
 * action's kebab-case input name.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * The constructor is private, so the companion functions are the only way to create an instance,
 * and each creation runs a setup block.
 */
@Suppress("PropertyName")
class DockerBuildPush private constructor(name : String = "Build and push Docker images") : ActionStep(
    uses = "docker/build-push-action@v6.10.0",
    name = name
) {
    /**
     * Every input field starts as null, and a null field is left out of render() entirely, so the
     * action's own default applies.
     */
    @JvmField
    var addHosts: String? = null
    @JvmField
    var allow: String? = null
    @JvmField
    var annotations: String? = null
    @JvmField
    var attests: String? = null
    @JvmField
    var buildArgs: String? = null
    @JvmField
    var buildContexts: String? = null
    @JvmField
    var builder: String? = null
    @JvmField
    var cacheFrom: String? = null
    @JvmField
    var cacheTo: String? = null
    @JvmField
    var cgroupParent: String? = null
    @JvmField
    var context: String? = null
    @JvmField
    var file: String? = null
    @JvmField
    var labels: String? = null
    /**
     * Boolean inputs have three states: null is omitted, while true or false goes into the output
     * map as a Boolean rather than as text.
     */
    @JvmField
    var load: Boolean? = null
    @JvmField
    var network: String? = null
    @JvmField
    var noCache: Boolean? = null
    @JvmField
    var noCacheFilters: String? = null
    @JvmField
    var outputs: String? = null
    @JvmField
    var platforms: String? = null
    @JvmField
    var provenance: String? = null
    @JvmField
    var pull: Boolean? = null
    @JvmField
    var push: Boolean? = null
    @JvmField
    var sbom: String? = null
    @JvmField
    var secrets: String? = null
    @JvmField
    var secretEnvs: String? = null
    @JvmField
    var secretFiles: String? = null
    @JvmField
    var shmSize: String? = null
    @JvmField
    var ssh: String? = null
    @JvmField
    var tags: String? = null
    @JvmField
    var target: String? = null
    @JvmField
    var ulimit: String? = null
    @JvmField
    var githubToken: String? = null

    /**
     * Each ?.let yields a name-to-value pair or null, and listOfNotNull drops the nulls in list
     * order. For example, push = true with tags = "a/b:1" gives [("push", true), ("tags",
     * "a/b:1")], which is passed to plusWith on the base map.
     */
    override fun render(): Map<String, Any> = super.render().plusWith(listOfNotNull(
        addHosts?.let { "add-hosts" to it },
        allow?.let { "allow" to it },
        annotations?.let { "annotations" to it },
        attests?.let { "attests" to it },
        buildArgs?.let { "build-args" to it },
        buildContexts?.let { "build-contexts" to it },
        builder?.let { "builder" to it },
        cacheFrom?.let { "cache-from" to it },
        cacheTo?.let { "cache-to" to it },
        cgroupParent?.let { "cgroup-parent" to it },
        context?.let { "context" to it },
        file?.let { "file" to it },
        labels?.let { "labels" to it },
        load?.let { "load" to it },
        network?.let { "network" to it },
        noCache?.let { "no-cache" to it },
        noCacheFilters?.let { "no-cache-filters" to it },
        outputs?.let { "outputs" to it },
        platforms?.let { "platforms" to it },
        provenance?.let { "provenance" to it },
        pull?.let { "pull" to it },
        push?.let { "push" to it },
        sbom?.let { "sbom" to it },
        secrets?.let { "secrets" to it },
        secretEnvs?.let { "secret-envs" to it },
        secretFiles?.let { "secret-files" to it },
        shmSize?.let { "shm-size" to it },
        ssh?.let { "ssh" to it },
        tags?.let { "tags" to it },
        target?.let { "target" to it },
        ulimit?.let { "ulimit" to it },
        githubToken?.let { "github-token" to it },
    ))

    companion object {
        // Builds the step with the given name, applies the setup block to it, and returns that
        // same instance; the default empty block leaves every input unset.
        @JvmStatic
        @JvmOverloads
        fun configure(name : String = "Build and push Docker images", step : Configure<DockerBuildPush> = Configure { }) : DockerBuildPush =
            DockerBuildPush(name).apply { step.invoke(this) }

        // Lets Kotlin callers write DockerBuildPush("name") { push = true } with a receiver
        // lambda, and passes straight through to configure.
        @JvmOverloads
        operator fun invoke(name : String = "Build and push Docker images", step : DockerBuildPush.() -> Unit = {}) : DockerBuildPush =
            configure(name, step)
    }
}
