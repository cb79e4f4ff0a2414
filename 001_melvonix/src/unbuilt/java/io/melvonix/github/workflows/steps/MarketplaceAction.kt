/*
 * Builds workflow steps that each use one fixed marketplace action reference, with a default
 * display name. Each factory passes the caller's lambda to configure and returns whatever
 * configure returns.
 */
package io.melvonix.github.workflows.steps

/**
 * The protected constructor limits creation to the companion factories and subclasses.
 */
open class MarketplaceAction protected constructor(
    action: String,
    name: String? = null

) : UseAction(action, name) {
    companion object {
        /**
         * JvmStatic with JvmOverloads lets Java callers invoke these factories with zero, one or
         * both arguments, with the Kotlin defaults filling in the rest.
         */
        @JvmStatic
        @JvmOverloads
        fun setupGradle(
            name: String? = "Setup Gradle",
            step: UseAction.() -> Unit = {}

        ) = MarketplaceAction(
            action = "gradle/actions/setup-gradle@v4.4.2",
            name = name

        ).configure(step)

        @JvmStatic
        @JvmOverloads
        fun setupJava(
            name: String? = "Setup Java",
            step: UseAction.() -> Unit = {}

        ) = MarketplaceAction(
            action = "actions/setup-java@v5.0.0",
            name = name
        ).configure(step)

        @JvmStatic
        @JvmOverloads
        fun checkout(
            name: String? = "Checkout",
            step: UseAction.() -> Unit = {}
        ) = MarketplaceAction(
            action = "actions/checkout@v5.0.0",
            name = name
        ).configure(step)
    }
}
