/*
 * Collects entries of one type under a named folder: add builds any builders at once and stores
 * the results, writeTo writes every item into that folder, and iteration walks a copy of the
 * items.
 */
package io.melvonix.fs

import io.melvonix.util.Builder
import java.io.File

class DirectoryCollector<T: MelvonixFSEntry>(
    name: String
) : MelvonixDir(name), Iterable<T> {
    private val items = mutableListOf<T>()

    @JvmName("add")
    fun add(builders: Iterable<Builder<out T>>) {
        items.addAll(builders.map { it.build() })
    }

    @JvmName("add")
    fun add(builder: Builder<out T>) {
        add(listOf(builder))
    }

    @JvmName("add")
    fun add(item: T) {
        items.add(item)
    }

    override fun writeTo(parent: File) {
        // An empty collector writes no directory at all
        if (items.isEmpty()) { return }
        super.writeTo(parent)
        items.forEach { it.writeTo(fileFor(parent)) }
    }

    override fun iterator(): Iterator<T> = items.toList().iterator()
}
