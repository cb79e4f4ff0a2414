/*
 * Enumerates release actions, each constant carrying its lowercase string as the platformValue
 * required by PlatformEnum.
 */
package io.melvonix.github.api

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
