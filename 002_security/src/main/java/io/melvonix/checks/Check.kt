package io.melvonix.checks

/**
 * A named judgement of a context, such as a workflow.
 */
interface Check<in T> {
    /**
     * The name appears in report text, as in "Workflow check '<name>' passed".
     */
    val name: String

    fun check(context: T): CheckResult
}
