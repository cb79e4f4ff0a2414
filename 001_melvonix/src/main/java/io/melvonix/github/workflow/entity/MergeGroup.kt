/*
 * Declares a merge group's head and base refs and SHAs, nesting each side's commit as a Commit.
 */
package io.melvonix.github.workflow.entity

class MergeGroup(prefix: String) : Context(prefix) {
    val head_sha = string("head_sha")
    val head_ref = string("head_ref")
    val base_sha = string("base_sha")
    val base_ref = string("base_ref")
    val head_commit = obj("head_commit", ::Commit)
    val base_commit = obj("base_commit", ::Commit)
}
