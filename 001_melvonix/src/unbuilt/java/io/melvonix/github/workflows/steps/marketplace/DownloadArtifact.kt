package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * Built only through the companion's configure or invoke. The name here is the step's display
 * name, not an artifact name.
 */
class DownloadArtifact private constructor(
    name: String = "Download artifact",
) : ActionStep(
    uses = "actions/download-artifact@v4.1.8",
    name = name,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(
            name: String = "Download artifact",
            step: Configure<DownloadArtifact> = Configure {},
        ) = DownloadArtifact(name).apply { step.invoke(this) }

        /**
         * Kotlin entry point that wraps the receiver lambda in Configure and delegates, so both
         * routes build the step the same way.
         */
        @JvmOverloads
        operator fun invoke(
            name: String = "Download artifact",
            step: DownloadArtifact.() -> Unit = {},
        ) = configure(name, Configure(step))
    }

    /**
     *  Name of the artifact to download. If unspecified, all artifacts for the run are downloaded.
     */
    @JvmField
    var artifactName: String? = null

    /**
     * IDs of the artifacts to download, comma-separated.
     */
    @JvmField
    var artifactIds: String? = null

    /**
     * Destination path. Supports basic tilde expansion.
     */
    @JvmField
    var path: String? = null

    /**
     * A glob pattern to the artifacts that should be downloaded. Ignored if name is specified.
     */
    @JvmField
    var pattern: String? = null

    /**
     * When multiple artifacts are matched, this changes the behavior of the destination directories.
     * If true, the downloaded artifacts will be in the same directory specified by path.
     * If false, the downloaded artifacts will be extracted into individual named directories within the specified path.
     */
    @JvmField
    var mergeMultiple: Boolean? = null

    /**
     * The GitHub token used to authenticate with the GitHub API. This is required when downloading artifacts from a different repository or from a different workflow run.
     */
    @JvmField
    var githubToken: String? = null

    /**
     * The repository owner and the repository name joined together by "/". If github-token is specified, this is the repository that artifacts will be downloaded from.
     */
    @JvmField
    var repository: String? = null

    /**
     * The id of the workflow run where the desired download artifact was uploaded from. If github-token is specified, this is the run that artifacts will be downloaded from.
     */
    @JvmField
    var runId: String? = null


    /**
     * Only fields that were set are rendered, so an unset field leaves that input out entirely.
     * artifactName is written under the "name" input, which is separate from the step name given
     * to the constructor.
     */
    override fun render(): Map<String, Any?> = super.render().plusWith(listOfNotNull(
        artifactName?.let { "name" to it },
        artifactIds?.let { "artifact-ids" to it },
        path?.let { "path" to it },
        pattern?.let { "pattern" to it },
        mergeMultiple?.let { "merge-multiple" to it },
        githubToken?.let { "github-token" to it },
        repository?.let { "repository" to it },
        runId?.let { "run-id" to it },
    ))
}
