/*
 * Maps a commit's fields to expression paths under the given prefix; author and committer are
 * GitUser contexts, so their fields resolve beneath "<prefix>.author" and "<prefix>.committer".
 */
package io.melvonix.github.workflow.entity

class Commit(prefix: String) : Context(prefix) {
    val id = string("id")
    val tree_id = string("tree_id")
    val distinct = boolean_("distinct")
    val message = string("message")
    val timestamp = timestamp("timestamp")
    val url = url("url")
    val author = obj("author", ::GitUser)
    val committer = obj("committer", ::GitUser)
    val added = string("added")
    val removed = string("removed")
    val modified = string("modified")
}
