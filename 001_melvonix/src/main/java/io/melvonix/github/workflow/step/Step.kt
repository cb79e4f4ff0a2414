/*
 * Serves as the base of every workflow step. A subclass fills a Step.DSL, and this constructor
 * copies name, id, condition and a snapshot of extra into fixed fields. render builds the key map
 * that subclasses extend through super.render(), and the plusWith helpers merge extra entries into
 * the nested with map.
 */
package io.melvonix.github.workflow.step

import io.melvonix.github.workflow.Expression
import io.melvonix.util.Base
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated

abstract class Step protected constructor(dsl: DSL) : Base(), Renderable<Map<String, Any>> {
    @JvmField
    val name = dsl.name
    @JvmField
    val id = dsl.id
    @JvmField
    val condition = dsl.condition
    @JvmField
    val extra: Map<String, Any> = dsl.extra.toMap()

    open class DSL(
        @JvmField var name: String? = null,
        @JvmField var id: String? = null,
        @JvmField var condition: Expression? = null,
        @JvmField val extra: MutableMap<String, Any> = mutableMapOf(),
    )

    override fun render(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map.putIfPopulated("name", name)
        map.putIfPopulated("id", id)
        map.putIfPopulated("if", condition?.value)
        // extra goes in last, so its keys, such as name or if, replace the values set above.
        // ActionStep calls super.render() first, so its later puts replace extra in turn.
        map.putAll(extra)
        return map
    }

    protected fun Map<String, Any>.plusWith(vararg extra: Pair<String, Any>): Map<String, Any> =
        if (extra.isEmpty())
            this
        else {
            // A missing or non-map with entry counts as empty. For example, with {a=1} plus b to 2
            // gives {a=1, b=2}, and on a repeated key the new pair wins.
            val map = get("with") as? Map<String, Any> ?: emptyMap()
            plus("with" to map + extra)
        }

    protected fun Map<String, Any>.plusWith(extra: List<Pair<String, Any>>): Map<String, Any> =
        if (extra.isEmpty())
            this
        else {
            val map = get("with") as? Map<String, Any> ?: emptyMap()
            plus("with" to map + extra)
        }
}
