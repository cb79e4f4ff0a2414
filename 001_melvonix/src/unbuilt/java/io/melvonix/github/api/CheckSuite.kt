/*
 * Holds one check suite as an immutable value, and @JvmField makes each property a plain public
 * field for Java callers instead of a getter.
 */
package io.melvonix.github.api

import java.time.Instant

import org.http4k.core.Uri

/**
 * Every parameter except conclusion is required, and conclusion defaults to null when it is
 * omitted.
 */
data class CheckSuite(
    @JvmField val id: Long,
    @JvmField val node_id: String,
    @JvmField val head_branch: String,
    @JvmField val head_sha: String,
    @JvmField val status: CheckRunStatus,
    @JvmField val url: Uri,
    @JvmField val before: String,
    @JvmField val after: String,
    @JvmField val pull_requests: List<PullRequest>,
    @JvmField val app: GitHubApp,
    @JvmField val created_at: Instant,
    @JvmField val updated_at: Instant,
    @JvmField val latest_check_runs_count: Int,
    @JvmField val check_runs_url: Uri,
    @JvmField val head_commit: Commit,
    @JvmField val conclusion: CheckRunConclusion? = null,
)
