package io.melvonix.github.util

interface Renderable<T> {
    /**
     * Produces the output form of this object.
     */
    fun render(): T
}
