/*
 * Checks how expression objects print. Each toString wraps the whole composed expression in one
 * ${{ }} and never nests wrappers, as the toJSON and fromJSON cases show. Context objects print
 * the dotted path of the member reached. The first test covers function calls, boolean combinators
 * and comparisons. The second walks typed event members and context members down to their path
 * strings.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.event.IssuesEvent
import io.melvonix.github.workflow.event.PullRequestEvent
import io.melvonix.github.workflow.event.PushEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExpressionsTest {

    @Test
    fun `expressions combine into one wrapped expression`() {
        val ref = StrExp.of("github.ref")
        assertEquals("\${{ toJSON(github.ref) }}", JsonExp.of(ref).toString())
        assertEquals("\${{ fromJSON(needs.plan.outputs.matrix) }}", StrExp(JsonExp.of("needs.plan.outputs.matrix")).toString())
        // join() with no argument is expected to use a comma, printed as the quoted ','.
        assertEquals("\${{ join(github.event.labels, ',') }}", StrExp.of("github.event.labels").join().toString())
        assertEquals("\${{ join(x, ';') }}", StrExp.of("x").join(';').toString())
        // hashFiles passes its receiver's text through unchanged, so the glob must already carry
        // its own single quotes.
        assertEquals("\${{ hashFiles('**/pom.xml') }}", StrExp.of("'**/pom.xml'").hashFiles().toString())
        // or and and are infix functions, and Kotlin gives every named infix call the same
        // precedence, evaluated left to right, so the or pair groups first; the prefix ! binds to
        // Conditions.cancelled() alone and prints its operand in parentheses.
        assertEquals(
            "\${{ ((startsWith(github.ref, 'refs/tags/') || github.ref == 'refs/heads/main') && !(cancelled())) }}",
            (ref.startsWith("refs/tags/") or ref.isEqualTo("refs/heads/main") and !Conditions.cancelled()).toString()
        )
        assertEquals("\${{ github.run_attempt > 1 }}", (NumExp.of("github.run_attempt") greaterThan NumExp.of("1")).toString())
        // An input combined with or prints as a fallback pair inside parentheses, with the input
        // under the inputs context.
        assertEquals("\${{ (inputs.ref || github.ref) }}", Workflow.Inputs.string("ref").or(ref).toString())
    }

    @Test
    fun `contexts give the dotted paths of their members`() {
        // Kotlin member names differ from the printed keys where GitHub's keys can't be
        // identifiers: plus_one prints as the bracket index ['+1'] and job_index as job-index.
        val paths = listOf(
            GitHub.event<PullRequestEvent>().pull_request.head.ref to "github.event.pull_request.head.ref",
            GitHub.event<PushEvent>().head_commit.message to "github.event.head_commit.message",
            GitHub.event<IssuesEvent>().issue.reactions.plus_one to "github.event.issue.reactions['+1']",
            GitHub.head_ref to "github.head_ref",
            Secrets.string("NPM_TOKEN") to "secrets.NPM_TOKEN",
            Vars.string("REGION") to "vars.REGION",
            Runner.os to "runner.os",
            Job.status to "job.status",
            Job.container.network to "job.container.network",
            Matrix.string("os") to "matrix.os",
            Workflow.Strategy().job_index to "strategy.job-index",
            Workflow.Inputs.boolean_("dry-run") to "inputs.dry-run",
        )
        // Each expression must print as its path wrapped once in ${{ }}.
        paths.forEach { (expression, path) -> assertEquals("\${{ $path }}", expression.toString()) }
    }
}
