/*
 * Collects filesystem entries, given directly or built from builders. On writeTo it lets the base
 * directory write itself, then writes each entry into fileFor(parent); with no entries nothing is
 * written.
 */
package io.melvonix.github.workflows

import io.melvonix.fs.MelvonixDir
import io.melvonix.fs.MelvonixFSEntry
import io.melvonix.util.Builder
import java.io.File

class DirectoryCollector<T : MelvonixFSEntry>(name: String) : MelvonixDir(name), Iterable<T> {
    private val items = mutableListOf<T>()

    @JvmName("add")
    fun add(builders: Iterable<Builder<out T>>) {
        items += builders.map { it.build() }
    }

    @JvmName("add")
    fun add(builder: Builder<out T>) {
        add(listOf(builder))
    }

    @JvmName("add")
    fun add(item: T) {
        items += item
    }

    override fun writeTo(parent: File) {
        if (items.isEmpty()) return
        super.writeTo(parent)
        items.forEach {
            it.writeTo(fileFor(parent))
        }
    }

    override operator fun iterator(): Iterator<T> {
        // Returns an iterator over a copy, so adding entries during iteration cannot throw
        // ConcurrentModificationException.
        return items.toList().iterator()
    }
}
