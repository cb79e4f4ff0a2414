/*
 * Wraps an optional message, so PageBuildError() with no arguments is valid.
 */
package io.melvonix.github.api

data class PageBuildError(
    @JvmField val message: String? = null,
)
