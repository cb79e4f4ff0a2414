/*
 * Describes one pull request ref as expression fields under the given prefix, nesting user and
 * repo as contexts.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.StrExp

class PullRequestRef(prefix: String): Context(prefix) {
    val label: StrExp = string("label")
    val ref: StrExp = string("ref")
    val sha: StrExp = string("sha")
    val user: User = obj("user", ::User)
    val repo: Repository = obj("repo", ::Repository)
}
