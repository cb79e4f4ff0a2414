/*
 * Builds fixed cooldown settings from a mutable DSL and renders them as a map with hyphenated
 * keys. Callers configure a DSL through create or invoke. The private constructor copies its four
 * values once, and render later hands them to the putIfPopulated helpers.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny

class Cooldown private constructor(
    dsl: DSL
): Base(), Renderable<Map<String, Any>> {

    @JvmField val semverMajor = dsl.semverMajor
    @JvmField val semverMinor = dsl.semverMinor
    @JvmField val semverPatch = dsl.semverPatch
    @JvmField val exclude = dsl.exclude

    class DSL {
        @JvmField var semverMajor: Int? = null
        @JvmField var semverMinor: Int? = null
        @JvmField var semverPatch: Int? = null
        @JvmField var exclude: List<String>? = null
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(block: Configure<DSL> = Configure {}): Cooldown {
            // The block finishes configuring the DSL before the constructor reads it, so
            // reassigning that DSL's fields afterwards doesn't change this instance.
            return Cooldown(DSL().apply { block.invoke(this) })
        }

        operator fun invoke(cooldown: DSL.() -> Unit = {}): Cooldown {
            return create(cooldown)
        }

    }

    override fun render(): Map<String, Any> {
        return buildMap {
            putIfPopulated("semver-major", semverMajor)
            putIfPopulated("semver-minor", semverMinor)
            putIfPopulated("semver-patch", semverPatch)
            // exclude is a list, so it goes through the Any variant instead of the one used for
            // the integer fields.
            putIfPopulatedAny("exclude", exclude)
        }
    }

}
