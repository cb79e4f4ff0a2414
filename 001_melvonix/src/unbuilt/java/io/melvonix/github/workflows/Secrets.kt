/*
 * Builds the secrets value for a workflow: either the literal inherit or a map from each secret's
 * name to its rendered value.
 */
package io.melvonix.github.workflows

import io.melvonix.util.Renderable

interface Secrets: Renderable<Any> {
    @Suppress("unused", "ClassName")
    companion object: PublicContext("secrets") {
        @JvmField
        val GITHUB_TOKEN = "GITHUB_TOKEN".string()
        @JvmField
        val Inherit: Secrets = object: Secrets {
            override fun render() = "inherit"
        }
        @JvmStatic
        fun configure(vararg secrets: Secret<*>): Secrets = object: Secrets {
            // If two secrets share a name, associateBy keeps the last one.
            override fun render() =
                secrets.associateBy(Secret<*>::name) { it.render() }
        }
        operator fun invoke(vararg secrets: Secret<*>) =
            configure(*secrets)
    }
}
