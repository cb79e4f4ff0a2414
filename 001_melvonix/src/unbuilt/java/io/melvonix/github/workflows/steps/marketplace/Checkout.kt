/*
 * Builds a workflow step for the checkout action pinned to one tag, with each input held as a
 * nullable field. The constructor is private, so callers go through configure or invoke, which
 * create the step with a name and run a setup block on it. render adds one kebab-case key for each
 * field that is set.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * Minimal helper for actions/checkout@v5.0.0.
 * Provides a concise DSL for the most commonly used inputs.
 */
class Checkout private constructor(name: String = "Checkout") : ActionStep("actions/checkout@v5.0.0", name) {
    // Inputs (see action.yml in actions/checkout)
    @JvmField
    var repository: String? = null
    @JvmField
    var ref: String? = null
    @JvmField
    var token: String? = null
    @JvmField
    var sshKey: String? = null
    @JvmField
    var sshKnownHosts: String? = null
    @JvmField
    var sshStrict: Boolean? = null
    @JvmField
    var sshUser: String? = null
    @JvmField
    var persistCredentials: Boolean? = null
    @JvmField
    var path: String? = null
    @JvmField
    var clean: Boolean? = null
    @JvmField
    var filter: String? = null
    @JvmField
    var sparseCheckout: String? = null
    @JvmField
    var sparseCheckoutConeMode: Boolean? = null
    /**
     * Kept as Int so it renders as a number; zero counts as set and is emitted, since only null is
     * skipped.
     */
    @JvmField
    var fetchDepth: Int? = null
    @JvmField
    var fetchTags: Boolean? = null
    @JvmField
    var showProgress: Boolean? = null
    @JvmField
    var lfs: Boolean? = null
    @JvmField
    var submodules: String? = null
    @JvmField
    var setSafeDirectory: Boolean? = null

    override fun render(): Map<String, Any> {
        // Starting from the parent's map keeps its entries, with the inputs passed to plusWith
        // after them.
        val base = super.render()
        // Each ?.let makes a pair only for a non-null field, and listOfNotNull drops the rest;
        // with only fetchDepth = 0 and lfs = true, the list holds fetch-depth to 0 and lfs to
        // true.
        return base.plusWith(
            listOfNotNull(
                repository?.let { "repository" to it },
                ref?.let { "ref" to it },
                token?.let { "token" to it },
                sshKey?.let { "ssh-key" to it },
                sshKnownHosts?.let { "ssh-known-hosts" to it },
                sshStrict?.let { "ssh-strict" to it },
                sshUser?.let { "ssh-user" to it },
                persistCredentials?.let { "persist-credentials" to it },
                path?.let { "path" to it },
                clean?.let { "clean" to it },
                filter?.let { "filter" to it },
                sparseCheckout?.let { "sparse-checkout" to it },
                sparseCheckoutConeMode?.let { "sparse-checkout-cone-mode" to it },
                fetchDepth?.let { "fetch-depth" to it },
                fetchTags?.let { "fetch-tags" to it },
                showProgress?.let { "show-progress" to it },
                lfs?.let { "lfs" to it },
                submodules?.let { "submodules" to it },
                setSafeDirectory?.let { "set-safe-directory" to it },
            )
        )
    }

    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call this with zero, one or two arguments; the
         * default block leaves every input null.
         */
        @JvmStatic
        @JvmOverloads
        fun configure(name: String = "Checkout", step: Configure<Checkout> = Configure { }): Checkout =
            Checkout(name).apply { step.invoke(this) }

        /**
         * Lets Kotlin write Checkout { ref = "main" }, wrapping the lambda in Configure so both
         * entry points build the step the same way.
         */
        @JvmOverloads
        operator fun invoke(name: String = "Checkout", step: Checkout.() -> Unit = {}): Checkout =
            configure(name, Configure(step))
    }
}
