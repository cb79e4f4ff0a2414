/*
 * Builds the workflow defaults block: configure, or invoke from Kotlin, creates an instance and
 * applies the caller's block to it, and render then emits a map whose only key is run.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated

class Defaults private constructor() : Renderable<Map<String, Any>> {
    /**
     * Default settings applied to ``run`` steps.
     */
    @JvmField
    var run: RunDefaults? = null

    companion object {
        @JvmStatic
        fun configure(block: Configure<Defaults> = Configure { }): Defaults = Defaults().apply { block.invoke(this) }

        operator fun invoke(block: Defaults.() -> Unit = {}): Defaults = configure(block)
    }

    override fun render(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        putIfPopulated("run", run)
    }
}
