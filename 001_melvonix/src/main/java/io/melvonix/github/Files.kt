/*
 * Gathers files of any content type into a collector, keyed by each file's name.
 */
package io.melvonix.github

import io.melvonix.util.Collector
import io.melvonix.util.FileContent
import io.melvonix.fs.MelvonixFile

class Files: Collector<MelvonixFile<out FileContent>>() {

    @JvmName("add")
    fun add(file: MelvonixFile<*>) {
        put(file.name, file)
    }
}
