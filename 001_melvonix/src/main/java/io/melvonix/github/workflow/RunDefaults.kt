/*
 * Holds default shell and working directory for run steps, set through a mutable DSL object that a
 * configure block edits before the immutable instance copies its fields. render hands each value
 * to putIfPopulated under its hyphenated key.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated

class RunDefaults private constructor(dsl: DSL) : Renderable<Map<String, Any?>> {
    class DSL {
        @JvmField
        var shell: String? = null
        @JvmField
        var workingDirectory: Path? = null
    }

    @JvmField
    val shell = dsl.shell
    @JvmField
    val workingDirectory = dsl.workingDirectory

    override fun render(): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            putIfPopulated("shell", shell)
            putIfPopulated("working-directory", workingDirectory)
        }

    companion object {
        @JvmStatic
        fun create(block: Configure<DSL> = Configure { }): RunDefaults = DSL().let {
            block(it)
            RunDefaults(it)
        }

        operator fun invoke(block: DSL.() -> Unit = {}): RunDefaults = create(block)
    }
}
