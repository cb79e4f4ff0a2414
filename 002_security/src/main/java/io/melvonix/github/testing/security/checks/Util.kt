package io.melvonix.github.testing.security.checks

import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.step.ActionStep
import io.melvonix.github.workflow.step.Step

/**
 * Uses the job name, while stepLocation uses the job id.
 */
fun Job.jobLocation(): String {
    return "job '${this.name}'"
}

fun Job.stepLocation(step: Step): String {
    // Uses the step id if set, otherwise the 1-based position. indexOf uses equality, so equal
    // steps report the first match's position.
    return "job '${this.id}', step ${step.id ?: (this.steps.indexOf(step) + 1)}"
}

/**
 * Returns matching action steps in step order. Non-action steps are never passed to the predicate.
 */
fun Job.findActionStep(predicate: (ActionStep) -> Boolean): List<ActionStep> {
    return this.steps.mapNotNull {
        if (it !is ActionStep) {
            null
        } else {
            if (predicate(it)) {
                it
            } else {
                null
            }
        }
    }
}

/**
 * Drops a quote before a variable and leaves one space after each redirect, so plain substring
 * patterns such as ">> $GITHUB_ENV" also match >> "$GITHUB_ENV" and >>$GITHUB_ENV.
 */
fun String.evenRedirects(): String = replace("\"\$", "\$").replace(Regex("""(>+)\s*"""), "\$1 ")
