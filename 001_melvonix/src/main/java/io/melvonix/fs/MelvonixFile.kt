package io.melvonix.fs

import io.melvonix.util.Base
import io.melvonix.util.FileContent
import io.melvonix.util.Renderable
import java.io.File

/**
 * A file whose content is rendered when it is written; the name may hold subdirectories, which
 * are made on write.
 */
abstract class MelvonixFile<C : FileContent>(override val name: String) : Base(), MelvonixFSEntry, Renderable<C> {

    override fun writeTo(parent: File) {
        val file = fileFor(parent)
        // Names holding subdirectories need their folders made first; writeText then replaces any
        // existing file.
        file.parentFile.mkdirs()
        file.writeText(render().value)
    }

    override fun toString(): String = render().value
}
