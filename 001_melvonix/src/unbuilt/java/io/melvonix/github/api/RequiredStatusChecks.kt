/*
 * Pairs a strict flag with the list of required context names.
 */
package io.melvonix.github.api

data class RequiredStatusChecks(
    @JvmField val strict: Boolean,
    @JvmField val contexts: List<String>
)
