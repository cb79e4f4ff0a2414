/*
 * Label event activity types, each carrying the lowercase string the platform uses.
 */
package io.melvonix.github.workflows

import io.melvonix.util.PlatformEnum

/** Events: label. */
enum class LabelType(override val platformValue: String) : PlatformEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
}
