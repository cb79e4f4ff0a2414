/*
 * Builds the pull_request_target trigger from types, branch filters and path filters. Its
 * constructor is public and its fields are vars, so whole filters can be replaced after creation.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.github.util.Configure
import io.melvonix.github.util.putIfPopulated
import io.melvonix.github.workflow.PullRequestType

public class PullRequestTarget(
    @JvmField
    public var types: MutableList<PullRequestType> = mutableListOf(),
    @JvmField
    public var branches: Branches = Branches.Only(),
    @JvmField
    public var paths: Paths = Paths.Only(),
): WorkflowTrigger("pull_request_target") {
  public override fun render(): Map<String, Map<String, Any>?> {
    val mapForYaml = mutableMapOf<String, Any>()
    // body wraps this same mutable map, so the puts below still appear in the returned value.
    // mutableMapOf keeps insertion order, so the output lists types, then branches, then paths.
    val body = mapOf("pull_request_target" to mapForYaml)
    mapForYaml.putIfPopulated("types", types.map { it.name.lowercase() })
    mapForYaml.putIfPopulated(branches)
    mapForYaml.putIfPopulated(paths)
    return body
  }

  public companion object {
    @JvmStatic
    @JvmOverloads
    public fun configure(trigger: Configure<PullRequestTarget> = Configure {}): PullRequestTarget =
        PullRequestTarget().apply { trigger(this) }

    public operator fun invoke(trigger: PullRequestTarget.() -> Unit = {}): PullRequestTarget =
        configure(trigger)
  }
}
