package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.BranchProtectionRuleType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * The `BranchProtectionRule` class represents a trigger for the `branch_protection_rule` event in
 * GitHub Actions workflows.
 *
 * **Note: You must create a branch_protection_rule webhook to trigger a workflow to run on the
 * branch_protection_rule event. For more information, see
 * [Creating webhooks](https://docs.github.com/webhooks/creating/).**
 *
 * The filters available for
 * [on.<event_name>.types](https://docs.github.com/actions/using-workflows/workflow-syntax-for-github-actions#onevent_nametypes)
 * apply to the `branch_protection_rule` event.
 *
 * @see [Branch Protection Rules](https://docs.github.com/github/administering-a-repository/defining-the-mergeability-of-pull-requests/about-protected-branches)
 */
public class BranchProtectionRule private constructor(dsl: DSL) :
  WorkflowTrigger("branch_protection_rule") {

  /**
   * This holds the DSL's own mutable list rather than a copy, so edits made to the DSL after
   * creation show up here.
   */
  @JvmField
  public val types: List<BranchProtectionRuleType> = dsl.types

  public class DSL(
    @JvmField public val types: MutableList<BranchProtectionRuleType> = mutableListOf()
  )

  /**
   * Renders the `branch_protection_rule` event and its attributes into a map.
   *
   * @return A map representing the `branch_protection_rule` event and its attributes.
   */
  override fun render(): Map<String, Map<String, Any>> {
    /**
     * Each type is rendered by its platformValue, whatever the enum constant's name.
     */
    val content = mutableMapOf<String, Any>().also {
      // An empty types list is meant to leave the map empty, and the trigger then fires for every
      // type.
      it.putIfPopulatedAny("types", types.map { t -> t.platformValue })
    }
    /**
     * The event key is always present, even when its configuration map is empty.
     */
    return mapOf("branch_protection_rule" to content)
  }

  /**
   * Companion object containing the `branch_protection_rule` trigger factories.
   */
  public companion object {

    /**
     * Creates a branch protection rule trigger for GitHub Actions workflows with the given trigger
     * configuration.
     *
     * @param trigger The trigger configuration for the branch protection rule trigger.
     * @return A new branch protection rule trigger instance.
     */
    @JvmStatic
    @JvmOverloads
    public fun create(trigger: Configure<DSL> = Configure {}): BranchProtectionRule {
      return BranchProtectionRule(DSL().apply { trigger.invoke(this) })
    }

    /**
     * Kotlin callers can use a trailing lambda, and Java callers use create with Configure.
     */
    public operator fun invoke(trigger: DSL.() -> Unit = {}): BranchProtectionRule {
      return create(trigger)
    }
  }
}
