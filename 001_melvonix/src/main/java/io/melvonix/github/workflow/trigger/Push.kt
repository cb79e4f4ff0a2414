package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.Tag
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedValues
import io.melvonix.util.putIfPopulatedAny

/**
 * You can skip workflow runs triggered by the `push` event when you include `[skip ci]` in your commit message.
 *
 * You can also trigger specific workflow runs by `push` specific tags or branches.
 */
class Push private constructor(dsl: DSL) : WorkflowTrigger(on = "push") {
    /** Selects branches to filter on for the workflow trigger */
    @JvmField
    val branches: Branches? = dsl.branches

    /** Selects paths to filter on for the workflow trigger */
    @JvmField
    val paths: Paths? = dsl.paths

    /** Selects tags to filter on for the workflow trigger */
    @JvmField
    val tags: List<Tag> = dsl.tags

    /**
     * tags is a val, so callers add to the list instead of replacing it.
     */
    class DSL(
        @JvmField var branches: Branches? = null,
        @JvmField var paths: Paths? = null,
        @JvmField val tags: MutableList<Tag> = mutableListOf()
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure {}): Push = Push(DSL().apply { trigger(this) })
        operator fun invoke(trigger: DSL.() -> Unit = {}): Push = create(trigger)
    }

    /**
     * Order of puts fixes the key order in the rendered map: branches, paths, tags, tags-ignore.
     */
    override fun render(): Map<String, Map<String, Any?>> = mutableMapOf<String, Any?>().apply {
        branches?.let { branches -> putIfPopulatedAny(key = branches.key, value = branches.globs) }
        paths?.let {paths ->  putIfPopulatedAny(key = paths.key, value = paths.globs)}
        // Tags are split by isIgnored, so each tag lands in exactly one of "tags" or
        // "tags-ignore", the latter without its "!"; an empty side is omitted.
        putIfPopulatedValues(key = "tags", values = tags.filterNot { it.isIgnored() } )
        putIfPopulatedAny(key = "tags-ignore", value = tags.filter { it.isIgnored() }.map { it.value.removePrefix("!") } )
    }.let { settings -> mapOf("push" to settings) }
}
