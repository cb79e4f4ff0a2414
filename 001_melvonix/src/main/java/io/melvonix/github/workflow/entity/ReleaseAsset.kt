/*
 * Models a single release asset as expression fields under the prefix, with the uploader nested as
 * a User context.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

class ReleaseAsset(prefix: String): Context(prefix) {
    val id: NumExp = number("id")
    val node_id: StrExp = string("node_id")
    val url: StrExp = url("url")
    val name: StrExp = string("name")
    val label: StrExp = string("label")
    val uploader: User = obj("uploader", ::User)
    val content_type: StrExp = string("content_type")
    val state: StrExp = string("state")
    /**
     * size and download_count are numeric expressions, while the timestamps and download URL
     * remain StrExp.
     */
    val size: NumExp = number("size")
    val download_count: NumExp = number("download_count")
    val created_at: StrExp = timestamp("created_at")
    val updated_at: StrExp = timestamp("updated_at")
    val browser_download_url: StrExp = url("browser_download_url")
}
