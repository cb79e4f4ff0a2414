/*
 * Holds one check run of a commit: its status, optional conclusion and completion time, output,
 * suite, app and linked pull requests.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

/**
 * Only external_id, details_url, conclusion and completed_at default to null; every other field
 * must be given.
 */
data class CheckRun(
	@JvmField val id: Long,
	@JvmField val node_id: String,
	@JvmField val head_sha: String,
	@JvmField val external_id: String? = null,
	@JvmField val url: Uri,
	@JvmField val html_url: Uri,
	@JvmField val details_url: Uri? = null,
	@JvmField val status: CheckRunStatus,
	@JvmField val conclusion: CheckRunConclusion? = null,
	@JvmField val started_at: Instant,
	@JvmField val completed_at: Instant? = null,
	@JvmField val output: CheckRunOutput,
	@JvmField val name: String,
	@JvmField val check_suite: CheckSuite,
	@JvmField val app: GitHubApp,
	@JvmField val pull_requests: List<PullRequest>
)
