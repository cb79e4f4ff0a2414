/*
 * Exposes a referenced workflow's path, sha and ref as string expressions under the prefix.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.StrExp

class ReferencedWorkflow(prefix: String): Context(prefix) {
    val path: StrExp = string("path")
    val sha: StrExp = string("sha")
    val ref: StrExp = string("ref")
}
