package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

class DeployPages private constructor(
    name: String = "Deploy to GitHub Pages",
    private val token: String,
) : ActionStep(
    uses = "actions/deploy-pages@v5.0.0",
    name = name,
) {
    /**
     * The constructor is private, so instances come only from here. The step block runs after
     * construction and can set any optional field.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(
            token: String,
            name: String = "Deploy to GitHub Pages",
            step: Configure<DeployPages> = Configure {},
        ) = DeployPages(name, token).apply { step.invoke(this) }

        @JvmOverloads
        operator fun invoke(
            token: String,
            name: String = "Deploy to GitHub Pages",
            step: DeployPages.() -> Unit = {},
        ) = configure(token, name, Configure(step))
    }

    /**
     *  The maximum time in milliseconds to wait for a single deployment to succeed.
     */
    @JvmField
    var timeout: Int? = null

    /**
     * The max number of request error_count worker can encounter before failing.
     */
    @JvmField
    var errorCount: Int? = null

    /**
     * The interval in milliseconds between two deployment status request.
     */
    @JvmField
    var reportingInterval: Int? = null

    /**
     * The name of the uploaded artifact.
     */
    @JvmField
    var artifactName: String? = null

    /**
     * Whether to get preview URL or not.
     */
    @JvmField
    var preview: Boolean? = null

    /**
     * The token is always rendered, while every other input appears only when set, since
     * listOfNotNull drops the null pairs. Keys must match the action's input names exactly, with
     * underscores here.
     */
    override fun render(): Map<String, Any?> = super.render().plusWith(listOfNotNull(
        "token" to token,
        timeout?.let { "timeout" to it },
        errorCount?.let { "error_count" to it },
        reportingInterval?.let { "reporting_interval" to it },
        artifactName?.let { "artifact_name" to it },
        preview?.let { "preview" to it },
    ))
}
