/*
 * Gives public, typed access to any named key under the vars prefix through PublicContext.
 */
package io.melvonix.github.workflows.context

class Vars {
    companion object : PublicContext("vars")
}
