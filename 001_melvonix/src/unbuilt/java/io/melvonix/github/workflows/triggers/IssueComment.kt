/*
 * Models the issue_comment trigger; the constructor is private, so instances come only from
 * configure or the invoke DSL block, both running the caller's block on a new object.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.github.workflows.IssueCommentType
import io.melvonix.util.Configure
import io.melvonix.util.putIfPopulatedAny

class IssueComment private constructor(
        @JvmField val types: MutableList<IssueCommentType> = mutableListOf()
) : WorkflowTrigger("issue_comment") {
    override fun render(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Any>()
        // Each type becomes its lowercased enum name in list order, and the list goes to
        // putIfPopulatedAny under the types key.
        val renderedTypes = types.map { it.name.lowercase() }
        putIfPopulatedAny(map, "types", renderedTypes)
        return mapOf("issue_comment" to map)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(trigger: Configure<IssueComment> = Configure {}): IssueComment {
            val comment = IssueComment()
            trigger(comment)
            return comment
        }

        // Kotlin DSL entry point: IssueComment { ... }
        operator fun invoke(trigger: IssueComment.() -> Unit = {}): IssueComment = configure(trigger)
    }
}
