package io.melvonix.github.workflows

import io.melvonix.util.TfEnum

/** Events: label. */
enum class LabelType(override val platformValue: String) : TfEnum {
    Created("created"),
    Edited("edited"),
    Deleted("deleted"),
}
