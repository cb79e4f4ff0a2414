/*
 * Release activity types, each paired with the lowercase string it renders as in place of its
 * constant name.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class ReleaseType(override val platformValue: String): PlatformEnum {
    Published("published"),
    Unpublished("unpublished"),
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
    Prereleased("prereleased"),
    Released("released"),
}
