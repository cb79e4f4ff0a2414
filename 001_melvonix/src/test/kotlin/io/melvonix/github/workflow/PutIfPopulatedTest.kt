/*
 * Checks the putIfPopulated family of map helpers on a mix of values. Null, blank strings, and
 * empty lists, sets and maps are left out of the map. Zero, false, a path and a double are kept.
 */
package io.melvonix.github.workflow

import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny
import io.melvonix.util.putIfPopulatedAnyMap
import io.melvonix.util.putIfPopulatedRenderable
import io.melvonix.util.putIfPopulatedValues
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PutIfPopulatedTest {

    @Test
    fun `null, blank and empty values are skipped, zero and false are kept`() {
        val map = mutableMapOf<String, Any>().apply {
            putIfPopulated("null", null as String?)
            putIfPopulated("blank", " ")
            putIfPopulated("emptyList", emptyList<String>())
            putIfPopulatedAnyMap("emptyMap", emptyMap())
            putIfPopulatedRenderable("noSteps", emptyList())
            putIfPopulatedValues("noTags", emptyList())
            putIfPopulatedAny("anyBlank", "")
            putIfPopulatedAny("anyEmpty", emptySet<String>())
            putIfPopulated("zero", 0)
            putIfPopulated("false", false)
            // The Path is stored as its string form "src", not as the Path object.
            putIfPopulated("path", Path.of("src"))
            putIfPopulatedAny("anyValue", 1.5)
        }
        assertEquals(mapOf("zero" to 0, "false" to false, "path" to "src", "anyValue" to 1.5), map)
    }
}
