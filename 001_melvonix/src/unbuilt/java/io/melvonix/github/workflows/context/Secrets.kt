/*
 * Gives public, typed access to any named key under the secrets prefix through PublicContext.
 */
package io.melvonix.github.workflows.context

class Secrets {
    companion object : PublicContext("secrets")
}
