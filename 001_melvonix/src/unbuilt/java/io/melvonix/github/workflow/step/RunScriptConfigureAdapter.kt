/*
 * Wraps a plain function as a Configure and forwards invoke to it. Through FunctionAdapter, equals
 * and hashCode compare the wrapped function, so two wrappers around the same function are equal.
 */
package io.melvonix.github.workflow.step

import io.melvonix.util.Configure
import kotlin.jvm.internal.FunctionAdapter

internal class RunScriptConfigureAdapter<T>(
    private val function: (T) -> Unit,
) : Configure<T>, FunctionAdapter {

    override fun invoke(target: T) {
        function(target)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean =
        other is Configure<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
