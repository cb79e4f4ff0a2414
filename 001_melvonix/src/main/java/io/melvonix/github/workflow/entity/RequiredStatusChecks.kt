/*
 * Holds status-check rules as Context fields: a strict flag and a contexts string.
 */
package io.melvonix.github.workflow.entity

class RequiredStatusChecks(prefix: String) : Context(prefix) {
    val strict = boolean("strict")
    val contexts = string("contexts")
}
