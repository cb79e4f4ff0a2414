/*
 * Creates workflow steps that refer to a local action, passing its location to ActionStep as a
 * path string. Callers use the configure factories, which take a name, a Path or an Action, or the
 * invoke operators that forward to them.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.github.workflows.Action
import io.melvonix.github.workflows.Path
import io.melvonix.util.Configure

public class UseLocalAction private constructor(uses: Path, name: String? = null) : ActionStep(uses.toString(), name) {

    public companion object {
        @JvmStatic
        @JvmOverloads
        public fun configure(
            uses: String,
            name: String? = null,
            step: Configure<UseLocalAction> = Configure { }
        ): UseLocalAction {
            // A bare name is placed under "./.github/actions/", so "build" becomes
            // Path.of("./.github/actions/build").
            return UseLocalAction(Path.of("./.github/actions/$uses"), name).also(step::invoke)
        }

        /**
         * A Path is used unchanged, with no directory prefix added.
         */
        @JvmStatic
        @JvmOverloads
        public fun configure(
            uses: Path,
            name: String? = null,
            step: Configure<UseLocalAction> = Configure { }
        ): UseLocalAction = UseLocalAction(uses, name).also(step::invoke)

        @JvmStatic
        @JvmOverloads
        public fun configure(
            uses: Action,
            name: String? = null,
            step: Configure<UseLocalAction> = Configure { }
        ): UseLocalAction {
            // A trailing "/action.yml" is removed before taking the string route, so
            // "deploy/action.yml" resolves under "./.github/actions/deploy".
            return invoke(uses.name.removeSuffix("/action.yml"), name).also(step::invoke)
        }

        /**
         * These operators let Kotlin callers write UseLocalAction("build") { ... } with a receiver
         * lambda.
         */
        public operator fun invoke(
            uses: String,
            name: String? = null,
            step: UseLocalAction.() -> Unit = {}
        ): UseLocalAction = configure(uses, name, step)

        public operator fun invoke(
            uses: Path,
            name: String? = null,
            step: UseLocalAction.() -> Unit = {}
        ): UseLocalAction = configure(uses, name, step)

        public operator fun invoke(
            uses: Action,
            name: String? = null,
            step: UseLocalAction.() -> Unit = {}
        ): UseLocalAction = configure(uses, name, step)
    }
}
