/*
 * Holds a job's build matrix plus optional fail-fast and max-parallel settings, which are set
 * through a configure block and rendered as a map with hyphenated keys.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedStringListMap

class Strategy private constructor(
    @JvmField val matrix: Map<String, List<String>>
) : Renderable<Map<String, Any?>> {
    @JvmField
    var failFast: Boolean? = null
    @JvmField
    var maxParallel: Int? = null

    override fun render(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        putIfPopulatedStringListMap("matrix", matrix)
        putIfPopulated("fail-fast", failFast)
        putIfPopulated("max-parallel", maxParallel)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(matrix: Map<String, List<String>>, block: Configure<Strategy> = Configure {}) =
            Strategy(matrix).apply { block.invoke(this) }

        operator fun invoke(matrix: Map<String, List<String>>, strategy: Strategy.() -> Unit = {}) =
            configure(matrix, strategy)
    }
}
