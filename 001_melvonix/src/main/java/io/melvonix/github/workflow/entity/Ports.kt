/*
 * Builds a numeric expression for one port: prefix p, port 8080 gives p[8080].
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.NumExp

class Ports(prefix: String) : Context(prefix) {
    fun port(port: Int) = NumExp.of("${prefix}[${port}]")
}
