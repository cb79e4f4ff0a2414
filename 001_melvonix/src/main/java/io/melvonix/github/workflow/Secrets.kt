/*
 * Models the secrets a job receives: either the string "inherit" or a map of each Secret's name to
 * its render output; the companion also serves as the secrets context.
 */
package io.melvonix.github.workflow

import io.melvonix.util.Renderable

interface Secrets : Renderable<Any> {
    companion object : PublicContext("secrets") {
        @JvmField
        val Inherit: Secrets = object : Secrets {
            override fun render() = "inherit"
        }

        @JvmField
        val GITHUB_TOKEN = string("GITHUB_TOKEN")

        @JvmStatic
        fun create(
            vararg secrets: Secret<*>,
        ): Secrets = object : Secrets {
            // associate keeps the last Secret when two share a name.
            override fun render() = secrets.associate {
                it.name to it.render()
            }
        }

        operator fun invoke(
            vararg secrets: Secret<*>,
        ) = create(*secrets)
    }
}
