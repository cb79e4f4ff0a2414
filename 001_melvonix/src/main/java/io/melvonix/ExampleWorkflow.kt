/*
 * Builds a GitHub Actions workflow definition named "foo" through nested builder blocks (three
 * triggers, an env entry, a concurrency group and one job with one run step), then prints it.
 */
package io.melvonix

import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Output
import io.melvonix.github.workflow.RunsOn
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.RunCommand
import io.melvonix.github.workflow.trigger.Branches
import io.melvonix.github.workflow.trigger.Create
import io.melvonix.github.workflow.trigger.Push
import io.melvonix.github.workflow.trigger.RepositoryDispatch

fun main() {
    val workflow = Workflow("foo") {
        on += RepositoryDispatch {
            types += "foo-trigger"
        }

        on += Create
        // Unlike Create, which is added without a configuration block, Push takes a block to set
        // its branch filter.
        on += Push {
            branches = Branches.All
        }

        env["123"] = ""

        concurrency = "foo-concurrency"

        jobs += Job(id = "foo", runsOn = RunsOn.UBUNTU_LATEST) {
            steps += RunCommand("echo 'Hello World'") {
                outputs += Output.string("greeting", "Hello World")
            }
        }
    }

    // The printed text comes from the Workflow object's toString.
    println(workflow)
}
