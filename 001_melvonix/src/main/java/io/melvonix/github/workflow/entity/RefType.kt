package io.melvonix.github.workflow.entity

import io.melvonix.util.TfEnum

/**
 * The values "branch" and "tag" must stay lowercase to match GitHub payloads.
 */
enum class RefType(override val platformValue: String) : TfEnum {
    Branch("branch"),
    Tag("tag")
}
