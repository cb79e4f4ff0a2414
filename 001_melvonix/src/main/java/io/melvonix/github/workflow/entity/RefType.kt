/*
 * Distinguishes branch and tag refs by their lowercase platform text.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class RefType(override val platformValue: String) : PlatformEnum {
    Branch("branch"),
    Tag("tag")
}
