/*
 * Builds a Pages configuration workflow step from a required token and optional settings, which
 * render turns into input key-value pairs. Instances come only from the companion factories, which
 * construct the step and then run the caller's block on it.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * - [x] static_site_generator: `string`
 * - [x] generator_config_file: `string`
 * - [x] enablement: `boolean`
 * - [x] token: `string` (required)
 */
class ConfigurePages private constructor(name: String = "Configure Pages", private val token: String) :
    ActionStep("actions/configure-pages@v5.0.0", name) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(
            token: String,
            name: String = "Configure Pages",
            step: Configure<ConfigurePages> = Configure { },
        ): ConfigurePages = ConfigurePages(name, token).apply { step.invoke(this) }

        /**
         * Operator form forwards to configure, so Kotlin callers can write ConfigurePages(token) {
         * ... }.
         */
        @JvmOverloads
        operator fun invoke(
            token: String,
            name: String = "Configure Pages",
            step: ConfigurePages.() -> Unit = {},
        ) = configure(token = token, name = name, step = step)
    }

    @JvmField
    var staticSiteGenerator: StaticSiteGenerator? = null

    @JvmField
    var generatorConfigFile: String? = null

    @JvmField
    var enablement: Boolean? = null

    /**
     * The token pair is always present, while an optional pair is emitted only when its field is
     * non-null, so enablement = false still appears.
     */
    override fun render(): Map<String, Any> =
        super.render().plusWith(
            listOfNotNull(
                "token" to token,
                staticSiteGenerator?.let { "static_site_generator" to it.value },
                generatorConfigFile?.let { "generator_config_file" to it },
                enablement?.let { "enablement" to it },
            )
        )

    /**
     * Each value is the lowercase string written under static_site_generator.
     */
    enum class StaticSiteGenerator(val value: String) {
        NUXT("nuxt"),
        NEXT("next"),
        GATSBY("gatsby"),
        SVELTEKIT("sveltekit"),
    }
}
