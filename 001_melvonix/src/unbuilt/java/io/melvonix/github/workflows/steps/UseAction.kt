package io.melvonix.github.workflows.steps

import io.melvonix.util.Configure

/**
 * Instances come only from the factories, which always run the configuration block once on the new
 * step before returning it, or from subclasses.
 */
public open class UseAction protected constructor(uses: String, name: String? = null) : ActionStep(uses, name) {

    public companion object {
        /**
         * Lets Java callers pass just the reference and a block, with the name left null.
         */
        @JvmStatic
        @JvmOverloads
        public fun configure(uses: String, step: Configure<UseAction> = Configure { }): UseAction =
            configure(uses, null, step)

        @JvmStatic
        public fun configure(
            uses: String,
            name: String? = null,
            step: Configure<UseAction> = Configure { }
        ): UseAction = UseAction(uses, name).also(step::invoke)

        public operator fun invoke(uses: String, name: String? = null, step: UseAction.() -> Unit = {}): UseAction =
            configure(uses, name, step)
    }

    /**
     * Builds a new step from this step's uses and name and configures that. This instance is left
     * unchanged.
     */
    public fun configure(step: Configure<UseAction> = Configure {}): UseAction =
        configure(uses, name, step)
}
