/*
 * Holds a job matrix plus optional fail-fast and max-parallel settings. The settings are copied
 * from a DSL that a configure block fills once at creation, and everything is rendered into an
 * insertion-ordered map.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedStringListMap

class Strategy private constructor(
  @JvmField
  val matrix: Map<String, List<String>>,
  dsl: DSL
) : Renderable<Map<String, Any>> {

  @JvmField
  val failFast = dsl.failFast

  @JvmField
  val maxParallel = dsl.maxParallel

  class DSL(
    @JvmField
    var failFast: Boolean? = null,
    @JvmField
    var maxParallel: Int? = null
  )

  override fun render(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
    /**
     * Sorting the matrix keys makes the rendered order independent of the caller's map order.
     */
    putIfPopulatedStringListMap("matrix", matrix.toSortedMap())
    putIfPopulated("fail-fast", failFast)
    putIfPopulated("max-parallel", maxParallel)
  }

  companion object {
    @JvmStatic
    @JvmOverloads
    fun create(
      matrix: Map<String, List<String>>,
      block: Configure<DSL> = Configure {}
    ) = Strategy(
      matrix,
      DSL().apply { block.invoke(this) }
    )

    /**
     * Kotlin lambda entry point that wraps the receiver block as a Configure and defers to create.
     */
    operator fun invoke(matrix: Map<String, List<String>>, strategy: DSL.() -> Unit = {}) = create(
      matrix,
      Configure(strategy)
    )
  }
}
