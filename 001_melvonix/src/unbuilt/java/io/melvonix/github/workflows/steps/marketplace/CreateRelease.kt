/*
 * Builds a release-creation workflow step from a required tag name and release name plus optional
 * fields, which render turns into input key-value pairs. Construction goes only through the
 * companion factories, which build the step and then apply the caller's block, so the optional
 * fields are set before render reads them.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * - [x] tag_name: `string` (required)
 * - [x] release_name: `string` (required)
 * - [x] body: `string`
 * - [x] body_path: `string`
 * - [x] draft: `boolean`
 * - [x] prerelease: `boolean`
 * - [x] commitish: `string`
 */
class CreateRelease private constructor(
    name: String = "Create Release",
    private val tagName: String,
    private val releaseName: String
) :
    ActionStep("actions/create-release@v1.1.4", name) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(
            tagName: String,
            releaseName: String,
            name: String = "Create Release",
            step: Configure<CreateRelease> = Configure { },
        ): CreateRelease = CreateRelease(name, tagName, releaseName).apply { step.invoke(this) }

        /**
         * Forwards to configure so Kotlin callers can use call syntax with a trailing block.
         */
        @JvmOverloads
        operator fun invoke(
            tagName: String,
            releaseName: String,
            name: String = "Create Release",
            step: CreateRelease.() -> Unit = {},
        ) = configure(tagName = tagName, releaseName = releaseName, name = name, step = step)
    }

    @JvmField
    var body: String? = null

    @JvmField
    var bodyPath: String? = null

    @JvmField
    var draft: Boolean? = null

    @JvmField
    var prerelease: Boolean? = null

    @JvmField
    var commitish: String? = null

    /**
     * tag_name and release_name are always emitted, and each optional field adds its key only when
     * non-null, so draft = false is rendered but an unset draft is omitted.
     */
    override fun render(): Map<String, Any> =
        super.render().plusWith(
            listOfNotNull(
                "tag_name" to tagName,
                "release_name" to releaseName,
                body?.let { "body" to it },
                bodyPath?.let { "body_path" to it },
                draft?.let { "draft" to it },
                prerelease?.let { "prerelease" to it },
                commitish?.let { "commitish" to it },
            )
        )
}
