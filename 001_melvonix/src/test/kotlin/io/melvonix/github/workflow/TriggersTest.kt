/*
 * Checks how workflow triggers render under the on key. For every typed trigger, activity types
 * are written as their platform values. The other tests cover branch, path and tag filters with
 * their ignore forms, cron schedules, repository dispatch types, and the inputs, outputs and
 * secrets of workflow_dispatch and workflow_call. The types helper pulls the types list out of a
 * trigger's rendered map, keyed by the trigger's own on name.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.trigger.*
import io.melvonix.util.PlatformEnum
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TriggersTest {

    /**
     * The entry under trigger.on is cast to a map, so the helper throws if a trigger renders
     * anything else there.
     */
    private fun types(trigger: WorkflowTrigger) = (trigger.render()[trigger.on] as Map<*, *>)["types"]

    @Test
    fun `every typed trigger writes its activity types by their wire value`() {
        // Each pair adds every entry of an enum and expects types to list all their platform
        // values in entry order; PullRequestTarget reuses the PullRequestType enum.
        val cases: List<Pair<WorkflowTrigger, List<PlatformEnum>>> = listOf(
            BranchProtectionRule { types += BranchProtectionRuleType.entries } to BranchProtectionRuleType.entries,
            CheckRun { types += CheckRunType.entries } to CheckRunType.entries,
            CheckSuite { types += CheckSuiteType.entries } to CheckSuiteType.entries,
            Discussion { types += DiscussionType.entries } to DiscussionType.entries,
            DiscussionComment { types += DiscussionCommentType.entries } to DiscussionCommentType.entries,
            IssueComment { types += IssueCommentType.entries } to IssueCommentType.entries,
            Issues { types += IssueType.entries } to IssueType.entries,
            Label { types += LabelType.entries } to LabelType.entries,
            Milestone { types += MilestoneType.entries } to MilestoneType.entries,
            PullRequest { types += PullRequestType.entries } to PullRequestType.entries,
            PullRequestReview { types += PullRequestReviewType.entries } to PullRequestReviewType.entries,
            PullRequestReviewComment { types += PullRequestReviewCommentType.entries } to
                PullRequestReviewCommentType.entries,
            PullRequestTarget { types += PullRequestType.entries } to PullRequestType.entries,
            RegistryPackage { types += RegistryPackageType.entries } to RegistryPackageType.entries,
            Release { types += ReleaseType.entries } to ReleaseType.entries,
            Watch { types += WatchType.entries } to WatchType.entries,
            WorkflowRun { types += WorkflowRunType.entries } to WorkflowRunType.entries,
        )
        // trigger.on is passed as the assertion message, so a failure names the trigger.
        cases.forEach { (trigger, all) -> assertEquals(all.map { it.platformValue }, types(trigger), trigger.on) }
        // These single cases tie multi-word entries to their snake_case values, such as
        // ReadyForReview to ready_for_review.
        assertEquals(listOf("ready_for_review"), types(PullRequest { types += PullRequestType.ReadyForReview }))
        assertEquals(listOf("requested_action"), types(CheckRun { types += CheckRunType.RequestedAction }))
        assertEquals(listOf("in_progress"), types(WorkflowRun { types += WorkflowRunType.InProgress }))
        assertEquals(listOf("category_changed"), types(Discussion { types += DiscussionType.CategoryChanged }))
    }

    @Test
    fun `branch, path and tag filters, schedules and repository dispatch types`() {
        val workflow = Workflow("w") {
            // Branches.Main gives a branches list holding main, Paths.Ignore goes under
            // paths-ignore, and Tag.of adds a plain tags pattern.
            on += Push { branches = Branches.Main; paths = Paths.Ignore("docs/**"); tags += Tag.of("v*") }
            on += PullRequest { branches = Branches.Ignore("wip/*"); paths = Paths.Only("src/**") }
            on += WorkflowRun { workflows += "CI"; types += WorkflowRunType.Completed; branches = Branches.All }
            on += Schedule { cron += Cron.of("0 3 * * 1"); cron += Cron.of("*/15 * * * *") }
            on += RepositoryDispatch("deploy", "rollback")
            // Create is added without a call and renders as an empty map.
            on += Create
        }
        assertEquals(
            """
            'on':
              push:
                branches:
                - main
                paths-ignore:
                - docs/**
                tags:
                - v*
              pull_request:
                branches-ignore:
                - wip/*
                paths:
                - src/**
              workflow_run:
                types:
                - completed
                workflows:
                - CI
                branches:
                - '**'
              schedule:
              - cron: 0 3 * * 1
              - cron: '*/15 * * * *'
              repository_dispatch:
                types:
                - deploy
                - rollback
              create: {}
            """.trimIndent(),
            workflow.toString()
        )
    }

    @Test
    fun `ignored tags go to tags-ignore without their negation`() {
        // Builds a Push with the given tags and returns the rendered value under push.
        fun push(vararg tags: Tag) = Push { this.tags += tags }.render()["push"]
        // A Tag.not pattern lands in tags-ignore as the bare pattern.
        assertEquals(mapOf("tags-ignore" to listOf("v0*")), push(Tag.not("v0*")))
        // Paths.All renders as a paths list holding **.
        assertEquals(mapOf("paths" to listOf("**")), Push { paths = Paths.All }.render()["push"])
        // Plain and negated tags in one Push split between tags and tags-ignore.
        assertEquals(mapOf("tags" to listOf("v*"), "tags-ignore" to listOf("v0*")), push(Tag.of("v*"), Tag.not("v0*")))
    }

    @Test
    fun `workflow_dispatch and workflow_call inputs, outputs and secrets`() {
        val workflow = Workflow("w") {
            on += WorkflowDispatch {
                inputs += Input.string("target", "Where to deploy")
                // withDefault(3) and withDefault(false) render as the quoted strings '3' and
                // 'false' beside type integer and boolean.
                inputs += Input.optionalInteger("retries").withDefault(3)
                inputs += Input.optionalBool("dry-run").withDefault(false)
            }
            on += WorkflowCall {
                // An input with no description and no default renders with neither key.
                inputs += Input.optionalString("ref")
                outputs += Output.string("version", "\${{ jobs.build.outputs.version }}", "Built version")
                // Secret.string renders required: true and Secret.optionalString renders required:
                // false; secrets are listed in the order given.
                secrets = Secrets(Secret.string("token", "Deploy token"), Secret.optionalString("extra"))
            }
        }
        // Inputs come out in the order they were added: target, retries, dry-run.
        assertEquals(
            """
            'on':
              workflow_dispatch:
                inputs:
                  target:
                    description: Where to deploy
                    required: true
                    type: string
                  retries:
                    required: false
                    default: '3'
                    type: integer
                  dry-run:
                    required: false
                    default: 'false'
                    type: boolean
              workflow_call:
                inputs:
                  ref:
                    required: false
                    type: string
                outputs:
                  version:
                    description: Built version
                    value: ${'$'}{{ jobs.build.outputs.version }}
                secrets:
                  token:
                    description: Deploy token
                    required: true
                    type: string
                  extra:
                    required: false
                    type: string
            """.trimIndent(),
            workflow.toString()
        )
    }
}
