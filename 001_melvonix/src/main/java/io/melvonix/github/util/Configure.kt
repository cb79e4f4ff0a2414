package io.melvonix.github.util

/**
 * Contravariant, so a configurer for a supertype can configure any subtype.
 */
interface Configure<in T> {
    operator fun invoke(target: T)
}
