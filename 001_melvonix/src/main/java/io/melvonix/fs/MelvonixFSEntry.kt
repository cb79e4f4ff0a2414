package io.melvonix.fs

import io.melvonix.context.Context
import java.io.File

/**
 * A file or directory that writes itself under a parent directory, at the path given by its name.
 */
interface MelvonixFSEntry {
    val name: String

    /**
     * The name is resolved against the parent, so a name like "a/b" nests one level deeper.
     */
    fun fileFor(parent: File): File = File(parent, name)

    fun writeTo(parent: File)

    /**
     * Entries that need nothing from the context write as they do without one.
     */
    fun writeTo(parent: File, ctx: Context) = writeTo(parent)
}
