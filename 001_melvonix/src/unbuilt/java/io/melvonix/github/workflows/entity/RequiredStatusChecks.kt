/*
 * Exposes the strict flag and the contexts field of required status checks as expression handles
 * built from the prefix.
 */
package io.melvonix.github.workflows.entity

import io.melvonix.github.workflows.BoolExp
import io.melvonix.github.workflows.StrExp

class RequiredStatusChecks(prefix: String): Context(prefix) {
    val strict: BoolExp = boolean("strict")
    val contexts: StrExp = string("contexts")
}
