/*
 * Extends the base repository with an optional .github directory. create applies the configure
 * block to a new DSL. writeTo writes the base repository first and then, only when dotGithub was
 * set, writes the .github tree under the same parent directory.
 */
package io.melvonix.github

import io.melvonix.MelvonixRepo
import io.melvonix.context.Context
import io.melvonix.util.Configure

import java.io.File

class MelvonixGitHubRepo private constructor(
    dsl: DSL
): MelvonixRepo(dsl) {

    @JvmField
    val dotGithub = dsl.dotGithub

    override fun writeTo(parent: File, ctx: Context) {
        super.writeTo(parent, ctx)
        dotGithub?.writeTo(parent, ctx)
    }

    class DSL:
        MelvonixRepo.DSL() {
        @JvmField var dotGithub: DotGitHub? = null
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            block: Configure<DSL> = Configure { }
        ) = MelvonixGitHubRepo(DSL().apply { block.invoke(this) })
        operator fun invoke(melvonixRepo: DSL.() -> Unit = {}) = create(melvonixRepo)
    }
}
