/*
 * Models a release as expression fields under the prefix: ids and URLs, tag data, draft flags,
 * timestamps, and nested author and assets contexts built from the same prefix chain.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.BoolExp
import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

class Release(prefix: String): Context(prefix) {
    val id: NumExp = number("id")
    val node_id: StrExp = string("node_id")
    val url: StrExp = url("url")
    val html_url: StrExp = url("html_url")
    val assets_url: StrExp = url("assets_url")
    val upload_url: StrExp = string("upload_url")
    val tarball_url: StrExp = url("tarball_url")
    val zipball_url: StrExp = url("zipball_url")
    val tag_name: StrExp = string("tag_name")
    val target_commitish: StrExp = string("target_commitish")
    /**
     * draft and prerelease are boolean expressions built through boolean_().
     */
    val draft: BoolExp = boolean_("draft")
    val prerelease: BoolExp = boolean_("prerelease")
    val created_at: StrExp = timestamp("created_at")
    val author: User = obj("author", ::User)
    /**
     * assets is one nested ReleaseAsset context under the "assets" key, created by a lambda equal
     * to ::ReleaseAsset.
     */
    val assets: ReleaseAsset = obj("assets") { ReleaseAsset(it) }
    val name: StrExp = string("name")
    val body: StrExp = string("body")
    val published_at: StrExp = timestamp("published_at")
}
