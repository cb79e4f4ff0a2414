/*
 * Describes a workflow run as typed expressions, keyed by field name under the prefix passed to
 * Context. Plain fields come from the string, number, url, timestamp and enum_ helpers. Nested
 * objects come from obj, which takes a key and a factory that builds User, Commit, Repository,
 * PullRequest or ReferencedWorkflow from a String.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

class WorkflowRun(prefix: String) : Context(prefix){
	val id: NumExp = number("id")
	val node_id: StrExp = string("node_id")
	val head_branch: StrExp = string("head_branch")
	val head_sha: StrExp = string("head_sha")
	val path: StrExp = string("path")
	val display_title: StrExp = string("display_title")
	val run_number: NumExp = number("run_number")
	val event: StrExp = string("event")
	/**
	 * status and conclusion are built with enum_ rather than string, yet both are still declared
	 * as StrExp.
	 */
	val status: StrExp = enum_("status")
	val workflow_id: NumExp = number("workflow_id")
	val check_suite_id: NumExp = number("check_suite_id")
	val check_suite_node_id: StrExp = string("check_suite_node_id")
	val url: StrExp = url("url")
	val html_url: StrExp = url("html_url")
	/**
	 * A lambda here and a constructor reference such as ::User work the same way, since both take
	 * the one String argument that obj supplies.
	 */
	val pull_requests = obj("pull_requests") { PullRequest(it) }
	val created_at: StrExp = timestamp("created_at")
	val updated_at: StrExp = timestamp("updated_at")
	val actor = obj("actor", ::User)
	val run_attempt: NumExp = number("run_attempt")
	val referenced_workflows = obj("referenced_workflows") { ReferencedWorkflow(it) }
	val run_started_at: StrExp = timestamp("run_started_at")
	val triggering_actor = obj("triggering_actor", ::User)
	val jobs_url: StrExp = url("jobs_url")
	val logs_url: StrExp = url("logs_url")
	val check_suite_url: StrExp = url("check_suite_url")
	val artifacts_url: StrExp = url("artifacts_url")
	val cancel_url: StrExp = url("cancel_url")
	val rerun_url: StrExp = url("rerun_url")
	val workflow_url: StrExp = url("workflow_url")
	val head_commit = obj("head_commit", ::Commit)
	val repository = obj("repository", ::Repository)
	val head_repository = obj("head_repository", ::Repository)
	val name: StrExp = string("name")
	val conclusion: StrExp = enum_("conclusion")
	val previous_attempt_url: StrExp = url("previous_attempt_url")
}
