/*
 * Gives public, typed access to any named key under the inputs prefix through PublicContext.
 */
package io.melvonix.github.workflows.context

class Inputs {
    companion object : PublicContext("inputs")
}
