package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAny

/**
 * Immutable snapshot of a dependabot update group, built only through create or invoke, which copy
 * the DSL fields once at construction.
 */
public class Group private constructor(dsl: DSL) : Base(), Renderable<Map<String, Any?>> {
  /**
   * Can be either version-updates or security-updates, allowing separate grouping of version updates and security
   * updates.
   */
  @JvmField
  public val appliesTo: GroupAppliesTo? = dsl.appliesTo

  /**
   * Define a list of dependencies to be updated together in one pull request or leave undefined to include all
   * dependencies.
   */
  @JvmField
  public val patterns: List<String>? = dsl.patterns

  /**
   * Define a list of dependencies to exclude from an update group.
   */
  @JvmField
  public val excludePatterns: List<String>? = dsl.excludePatterns

  /**
   * The dependency type the group applies to.
   */
  @JvmField
  public val dependencyType: DependencyType? = dsl.dependencyType

  /**
   * The version update types the group applies to.
   */
  @JvmField
  public val updateTypes: List<UpdateType>? = dsl.updateTypes

  /**
   * Keys go into a linked map so the rendered entries keep this insertion order; a property left
   * null is omitted rather than written as a null key.
   */
  override fun render(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
    putIfPopulated("applies-to", appliesTo?.platformValue)
    putIfPopulatedAny("patterns", patterns)
    putIfPopulatedAny("exclude-patterns", excludePatterns)
    putIfPopulated("dependency-type", dependencyType?.platformValue)
    // Enum values are mapped to their platform strings, so the output holds plain strings such as
    // "version-updates", not enum names.
    putIfPopulatedAny("update-types", updateTypes?.map { it.platformValue })
  }

  public class DSL {
    @JvmField
    public var appliesTo: GroupAppliesTo? = null

    @JvmField
    public var patterns: List<String>? = null

    @JvmField
    public var excludePatterns: List<String>? = null

    @JvmField
    public var dependencyType: DependencyType? = null

    @JvmField
    public var updateTypes: List<UpdateType>? = null
  }

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun create(block: Configure<DSL> = Configure {}): Group {
      val dsl = DSL()
      // The block runs before construction, so any DSL change made after create returns does not
      // reach the Group.
      block(dsl)
      return Group(dsl)
    }

    /**
     * Kotlin lambda form; it wraps the receiver block in Configure so both entry points share the
     * same build path.
     */
    public operator fun invoke(group: DSL.() -> Unit = {}): Group = create(Configure(group))
  }
}
