/*
 * Ignore rule values are copied once from a mutable DSL into read-only fields. create fills a
 * fresh DSL through the configure block before the private constructor reads it, and render turns
 * the fields into an ordered map with hyphenated keys.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny

public class Ignore private constructor(dsl: DSL) : Base(), Renderable<Map<String, Any?>> {
  /**
   * A dependency name
   */
  @JvmField
  public val dependencyName: String? = dsl.dependencyName

  /**
   * Versions to ignore
   */
  @JvmField
  public val versions: List<String>? = dsl.versions

  /**
   * The update types to ignore.
   */
  @JvmField
  public val updateTypes: List<UpdateType>? = dsl.updateTypes

  override fun render(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
    putIfPopulated("dependency-name", dependencyName)
    putIfPopulatedAny("versions", versions)
    // Update types are written as their platform strings, and a null list stays null through the
    // safe call.
    putIfPopulatedAny("update-types", updateTypes?.map { it.platformValue })
  }

  public class DSL {
    @JvmField
    public var dependencyName: String? = null

    @JvmField
    public var versions: List<String>? = null

    @JvmField
    public var updateTypes: List<UpdateType>? = null
  }

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun create(block: Configure<DSL> = Configure {}): Ignore {
      val dsl = DSL()
      // Reassigning DSL fields after this line does not change the built Ignore.
      block(dsl)
      return Ignore(dsl)
    }

    public operator fun invoke(ignore: DSL.() -> Unit = {}): Ignore = create(Configure(ignore))
  }
}
