/*
 * Exposes a commit's fields as path expressions under the prefix; author and committer are nested
 * GitUser views, so the author's name reads prefix.author.name.
 */
package io.melvonix.github.workflows.entity

class Commit(
    prefix: String
) : Context(prefix) {
    val id = string("id")
    val tree_id = string("tree_id")
    val distinct = boolean("distinct")
    val message = string("message")
    val timestamp = timestamp("timestamp")
    val url = url("url")
    val author = obj("author") { GitUser(it) }
    val committer = obj("committer") { GitUser(it) }
    val added = string("added")
    val removed = string("removed")
    val modified = string("modified")
}
