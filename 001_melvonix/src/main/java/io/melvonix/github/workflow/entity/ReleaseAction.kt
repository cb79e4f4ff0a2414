/*
 * Lists the release event actions, each carrying its lowercase text as platformValue.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class ReleaseAction(override val platformValue: String) : PlatformEnum {
    Published("published"),
    Unpublished("unpublished"),
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
    Prereleased("prereleased"),
    Released("released")
}
