/*
 * Wraps a Kotlin lambda as a Configure<SetupGradle>, forwarding invoke to it and basing equality
 * and hash on the wrapped function.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.util.Configure
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to the Configure interface; equality follows the wrapped function.
internal class SetupGradleConfigureAdapter(
    private val function: (SetupGradle) -> Unit,
) : Configure<SetupGradle>, FunctionAdapter {

    override fun invoke(target: SetupGradle) {
        function(target)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Configure that is also a FunctionAdapter with an equal delegate counts as equal, not
     * only this class.
     */
    override fun equals(other: Any?): Boolean =
        other is Configure<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
