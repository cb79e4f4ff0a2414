package io.melvonix.github.workflow.trigger

import io.melvonix.github.workflow.PullRequestType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

/**
 * This event is similar to `pull_request`, except that it runs in the context of the base repository of the pull request, rather than in the merge commit as the `pull_request` event does. This prevents executing unsafe workflow code from the head of the pull request that could alter your repository or steal any secrets you use in your workflow. This event allows you to do things like create workflows that label and comment on pull requests based on the contents of the event payload.
 *
 * #### WARNING:
 * The `pull_request_target` event is granted a read/write repository token and can access secrets, even when it is triggered from a fork. Although the workflow runs in the context of the base of the pull request, you should make sure that you do not check out, build, or run untrusted code from the pull request with this event. Additionally, any caches share the same scope as the base branch, and to help prevent cache poisoning, you should not save the cache if there is a possibility that the cache contents were altered.
 */
class PullRequestTarget private constructor(dsl: DSL) : WorkflowTrigger(on = "pull_request_target") {
    /** Which types of PullRequest should trigger the workflow? */
    @JvmField
    val types: List<PullRequestType> = dsl.types

    /** Selects branches to filter on for the workflow trigger constrain-able to the base branch (e.g. `main`) */
    @JvmField
    val branches: Branches? = dsl.branches

    /** Selects paths to filter on for the workflow trigger */
    @JvmField
    val paths: Paths? = dsl.paths

    /**
     * Mutable builder filled by the configure block; the constructor only reads its current
     * values, so later edits to the DSL object do not re-run construction.
     */
    class DSL(
        @JvmField var types: MutableList<PullRequestType> = mutableListOf(),
        @JvmField var branches: Branches? = null,
        @JvmField var paths: Paths? = null,
    )

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(trigger: Configure<DSL> = Configure {}): PullRequestTarget = PullRequestTarget(DSL().apply { trigger(this) })
        operator fun invoke(trigger: DSL.() -> Unit = {}): PullRequestTarget = create(trigger)
    }

    /**
     * Keys whose values are not populated are left out, so an untouched trigger renders as an
     * empty map under "pull_request_target".
     */
    override fun render(): Map<String, Map<String, Any?>> = mutableMapOf<String, Any?>().apply {
        // Each type is written by its platformValue, e.g. ConvertedToDraft becomes
        // "converted_to_draft"; an empty list adds no "types" key.
        putIfPopulatedAny(key = "types", value = types.map { it.platformValue })
        // The key comes from the Branches value itself, so the same field can render either an
        // include or an ignore filter.
        branches?.let { branches -> putIfPopulatedAny(key = branches.key, value = branches.globs) }
        paths?.let {paths -> putIfPopulatedAny(key = paths.key, value = paths.globs)}

    }.let { settings -> mapOf("pull_request_target" to settings) }
}
