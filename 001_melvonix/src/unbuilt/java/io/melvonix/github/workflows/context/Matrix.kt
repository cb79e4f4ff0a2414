/*
 * Gives public, typed access to any named key under the matrix prefix through PublicContext.
 */
package io.melvonix.github.workflows.context

class Matrix {
    companion object : PublicContext("matrix")
}
