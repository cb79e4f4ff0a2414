/*
 * Turns a port number into a NumExp that indexes the prefix, so port 8080 gives prefix[8080].
 */
package io.melvonix.github.workflows.context.entity

import io.melvonix.github.workflows.NumExp

class Ports internal constructor(prefix: String) : Context(prefix) {

    fun port(port: Int): NumExp {
        return NumExp.of("$prefix[$port]")
    }
}
