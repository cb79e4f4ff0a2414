/*
 * Two ref kinds, branch and tag, each mapped to its platform string.
 */
package io.melvonix.github.api

import io.melvonix.util.PlatformEnum

enum class RefType(override val platformValue: String) : PlatformEnum {
    Branch("branch"),
    Tag("tag")
}
