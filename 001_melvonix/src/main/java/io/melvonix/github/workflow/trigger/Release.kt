/*
 * Builds the release workflow trigger. The companion's invoke or create fills a DSL with
 * ReleaseType values, and the private constructor keeps that DSL's list as the types field. render
 * then turns the list into a map keyed by release that holds the types entry.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.ReleaseType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/*

on:
  release:
    types: [published]
 */

class Release private constructor(
    dsl: DSL
) : WorkflowTrigger("release") {
    class DSL(
        @[JvmField]
        val types: MutableList<ReleaseType> = mutableListOf()
    )

    /**
     * This is the same list instance as the DSL's, so entries added after create still appear in
     * render.
     */
    @[JvmField]
    val types = dsl.types

    override fun render(): Map<String, Map<String, Any>> {
        return mapOf(
            "release" to LinkedHashMap<String, Any>().apply {
                // Each type is written by its platformValue, so Published becomes published;
                // list order is kept.
                putIfPopulatedAny("types", types.map { it.platformValue })
            }
        )
    }

    companion object {
        operator fun invoke(
            trigger: DSL.() -> Unit = {}
        ) = create(trigger)

        @JvmStatic
        @JvmOverloads
        fun create(
            trigger: Configure<DSL> = Configure {}
        ): Release {
            return Release(DSL().apply { trigger.invoke(this) })
        }
    }
}
