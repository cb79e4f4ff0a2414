/*
 * Fun interface callable as a function that acts on a target.
 */
package io.melvonix.util

fun interface Configure<in T> {
    operator fun invoke(target: T)
}
