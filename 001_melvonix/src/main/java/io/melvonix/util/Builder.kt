/*
 * A one-method factory; DirectoryCollector calls build once per add.
 */
package io.melvonix.util

fun interface Builder<out T> {
    fun build(): T
}
