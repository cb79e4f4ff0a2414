package io.melvonix.github.workflow.trigger

import io.melvonix.util.Base

/**
 * Represents the branch filters for a GitHub event: `branches` and `branches-ignore`. For more information, see
 * [Filter pattern cheat sheet](https://docs.github.com/actions/using-workflows/workflow-syntax-for-github-actions#filter-pattern-cheat-sheet)
 *
 * @property globs The globs of branches to filter.
 * @property key The key of the branch filter.
 */
public class Branches(public val globs: List<String>, public val key: String) : Base() {

  /**
   * Main, Master and All are shared instances built through Only, so they render under the
   * "branches" key.
   */
  public companion object {
    /**
     * Represents the branch filter for the main branch.
     */
    @JvmField
    public val Main: Branches = Only("main")

    /**
     * Represents the branch filter for the master branch.
     */
    @JvmField
    public val Master: Branches = Only("master")

    /**
     * Represents the branch filter for all branches.
     */
    @JvmField
    public val All: Branches = Only("**")

    /**
     * Represents a branch filter that includes only the specified branches.
     *
     * @param globs The glob patterns of branches to filter.
     * @return The branch filter that includes only the specified branches.
     */
    @JvmStatic
    public fun Only(vararg globs: String): Branches = Branches(globs.toList(), "branches")

  /**
   * Represents a branch filter that ignores specified branches.
   *
   * @param globs The glob patterns of branches to ignore.
   * @return The branch filter that ignores specified branches.
   */
  @JvmStatic
  public fun Ignore(vararg globs: String): Branches = Branches(globs.toList(), "branches-ignore")
  }

  /**
   * Only the two factories below set the key, so any key other than "branches" counts as an ignore
   * filter.
   */
  public fun include(): Boolean = this.key == "branches"
}
