package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

/**
 * platformValue holds the lowercase activity type names used by the release trigger.
 */
enum class ReleaseType(override val platformValue: String): TfEnum {
    Published("published"),
    Unpublished("unpublished"),
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
    Prereleased("prereleased"),
    Released("released"),
}
