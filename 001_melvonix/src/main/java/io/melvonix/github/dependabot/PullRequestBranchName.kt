/*
 * Holds the separator and prefix for update branch names, copied from a DSL that create configures
 * before the private constructor reads it. render passes both through putIfPopulated into an
 * insertion-ordered map.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated

public class PullRequestBranchName private constructor(dsl: DSL) : Base(), Renderable<Map<String, Any?>> {
  /**
   * The character Dependabot should use to separate the dependency name and version in branch names.
   */
  @JvmField
  public val separator: String? = dsl.separator

  /**
   * The prefix used for update branch names.
   */
  @JvmField
  public val prefix: String? = dsl.prefix

  /**
   * linkedMapOf keeps insertion order, so separator precedes prefix whenever both are written.
   */
  override fun render(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
    putIfPopulated("separator", separator)
    putIfPopulated("prefix", prefix)
  }

  public class DSL {
    @JvmField
    public var separator: String? = null

    @JvmField
    public var prefix: String? = null
  }

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun create(block: Configure<DSL> = Configure {}): PullRequestBranchName {
      val dsl = DSL()
      block(dsl)
      return PullRequestBranchName(dsl)
    }

    /**
     * Lets Kotlin callers write PullRequestBranchName { ... } by wrapping the receiver lambda in
     * Configure.
     */
    public operator fun invoke(branchName: DSL.() -> Unit = {}): PullRequestBranchName =
      create(Configure(branchName))
  }
}
