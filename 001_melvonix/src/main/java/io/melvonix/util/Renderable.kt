package io.melvonix.util

interface Renderable<out T> {
    /**
     * Produces the output form of this object.
     */
    fun render(): T
}
