/*
 * Makes this entry's folder under the parent, with any missing ancestors, then has each held entry
 * write itself inside it, so nested directories recurse down the tree.
 */
package io.melvonix.fs

import io.melvonix.util.Base
import java.io.File

/**
 * A directory holding the files and directories added to its DSL.
 */
open class MelvonixDir(override val name: String, dsl: DSL = DSL()) : Base(), MelvonixFSEntry {

    constructor(name: String, block: DSL.() -> Unit) : this(name, DSL().apply(block))

    @JvmField
    val files: List<MelvonixFSEntry> = dsl.files

    open class DSL {
        @JvmField
        val files: MutableList<MelvonixFSEntry> = mutableListOf()
    }

    override fun writeTo(parent: File) {
        val dir = fileFor(parent)
        dir.mkdirs()
        files.forEach { it.writeTo(dir) }
    }
}
