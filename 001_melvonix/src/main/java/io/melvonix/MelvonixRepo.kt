package io.melvonix

import io.melvonix.context.Context
import io.melvonix.fs.MelvonixFSEntry
import java.io.File

/**
 * The root of a repository: its entries are written straight into the given folder.
 */
open class MelvonixRepo(dsl: DSL) {
    @JvmField
    val files: List<MelvonixFSEntry> = dsl.files

    open class DSL {
        @JvmField
        val files: MutableList<MelvonixFSEntry> = mutableListOf()
    }

    /**
     * The folder is created first, so a missing target still works; every entry receives the same
     * context.
     */
    open fun writeTo(parent: File, ctx: Context) {
        parent.mkdirs()
        files.forEach { it.writeTo(parent, ctx) }
    }
}
