/*
 * Exposes reaction counts and the reactions URL as expressions addressed under the given prefix.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

class Reactions(prefix: String): Context(prefix) {
    val url: StrExp = url("url")
    val total_count: NumExp = number("total_count")
    /**
     * These two keys are written straight into bracket-index text instead of going through
     * number(); with prefix "x" the result is x['+1'].
     */
    val plus_one: NumExp = NumExp.of("$prefix['+1']")
    val minus_one: NumExp = NumExp.of("$prefix['-1']")
    val laugh: NumExp = number("laugh")
    val confused: NumExp = number("confused")
    val heart: NumExp = number("heart")
    val hooray: NumExp = number("hooray")
    val eyes: NumExp = number("eyes")
    val rocket: NumExp = number("rocket")
}
